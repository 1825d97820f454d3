/*
 * Shows a bottom sheet that lets the user pick a charge option from a fixed list of seven labels,
 * shown in a RecyclerView under the title set in onCreate. The chosen label string is handed to an
 * optional OnSelectListener, and the sheet closes. The layout includes a SmartRefreshLayout, but
 * pull-to-refresh and load-more are both switched off, so the list holds exactly the options set
 * in code.
 */
package com.telraren.quanwaixingqiu.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.discover.adapter.FeeAdapter;
import com.telraren.quanwaixingqiu.ui.discover.bean.ChooseAtopicBean;
import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Arrays;

public class FeePopu extends BottomPopupView {

    private int pageNum = 1;
    private int pageSize = 10;
    private FeeAdapter atopicAdapter;
    private SmartRefreshLayout refresh;
    private RecyclerView rlvView;
    private ChooseAtopicBean.RowsBean footerBean;
    private OnSelectListener onSelectListener;
    /**
     * Held as an Activity and used to build the LinearLayoutManager for the list.
     */
    private Activity context;

    public interface OnSelectListener {
        void onSelect(String name);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public FeePopu(Activity context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        refresh = findViewById(R.id.refresh);
        rlvView = findViewById(R.id.recycler);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("是否收费");
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rlvView.setLayoutManager(new LinearLayoutManager(context));
        atopicAdapter = new FeeAdapter();
        rlvView.setAdapter(atopicAdapter);

        // The order here defines the positions: position 0 is "免费" and position 2 is "20金币".
        atopicAdapter.setList(Arrays.asList("免费", "10金币", "20金币", "50金币", "100金币", "200金币", "300金币"));

        // With both gestures off, the list contents come only from the setList call above.
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                loadThem();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                loadThem();
            }
        });
        atopicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (onSelectListener != null) {
                    onSelectListener.onSelect(atopicAdapter.getItem(position));
                }
                dismiss();
            }
        });
    }

    private void loadThem() {
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_select_theme_popu;
    }


}

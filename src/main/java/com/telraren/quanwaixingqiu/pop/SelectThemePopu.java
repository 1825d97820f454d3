/*
 * Bottom sheet listing circle themes fetched page by page from getCircleThemeList, with
 * pull-to-refresh and load-more driving pageNum. When type is not 1, an extra row whose sign is
 * "add" is appended to the first page and moved back to the end as later pages arrive. Tapping
 * that row opens the new-theme screen, and tapping any other row passes it to the select listener.
 * pageNum is shared between the gesture handlers and the response callback, which reads it to
 * decide whether to replace the list or append to it.
 */
package com.telraren.quanwaixingqiu.pop;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.ui.discover.adapter.ChooseAtopicAdapter;
import com.telraren.quanwaixingqiu.ui.discover.bean.ChooseAtopicBean;
import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 选择主题
 */
public class SelectThemePopu extends BottomPopupView {
    private RecyclerView rlvView;
    private SmartRefreshLayout refresh;
    private ChooseAtopicAdapter atopicAdapter;
    /**
     * Created only when type is not 1; otherwise it stays null and the type checks keep it out of
     * the list.
     */
    private ChooseAtopicBean.RowsBean footerBean;

    /**
     * 1-based page. It is reset on refresh, raised before a load-more request and lowered again if
     * that request fails, so a failed page 3 sets it back to 2 and the next load-more asks for
     * page 3 again.
     */
    private int pageNum = 1;
    /**
     * Rows requested per page.
     */
    private int pageSize = 10;
    private Activity context;
    /**
     * A type of 1 leaves out the "add" row.
     */
    private final int type;

    public interface OnSelectListener {
        void onSelect(ChooseAtopicBean.RowsBean bean);
    }

    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }


    public SelectThemePopu(Activity context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_select_theme_popu;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        refresh = findViewById(R.id.refresh);
        rlvView = findViewById(R.id.recycler);

        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rlvView.setLayoutManager(new LinearLayoutManager(context));
        atopicAdapter = new ChooseAtopicAdapter();
        rlvView.setAdapter(atopicAdapter);

        // Trailing "add" entry that opens the new-theme screen
        if (type != 1) {
            footerBean = new ChooseAtopicBean.RowsBean();
            footerBean.setSign("add");
        }

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before the request makes onSuccess take the replace branch.
                pageNum = 1;
                loadThem();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, because loadThem sends the current value.
                pageNum++;
                loadThem();
            }
        });

        atopicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the adapter's own data, which can include the "add" row.
                ChooseAtopicBean.RowsBean bean = atopicAdapter.getData().get(position);
                if ("add".equals(bean.getSign())) {
                    Goto.goNewThemeActivity(context);
                    dismiss();
                } else {
                    // With no listener set, tapping a normal row neither reports it nor closes the
                    // sheet.
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(bean);
                        dismiss();
                    }
                }
            }
        });

        // Loads page 1 when the sheet is created.
        loadThem();
    }

    /**
     * Sends pageNum and pageSize. The callback reads pageNum when the response arrives to choose
     * between replacing and appending.
     */
    private void loadThem() {
        ProRequest.get(context)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circleTheme/getCircleThemeList"))
                .addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize)
                .build()
                .postAsync(new ICallback<MyBaseResponse<ChooseAtopicBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<ChooseAtopicBean> result) {
                        if (result.isSucc() && result.data != null) {
                            // Page 1 replaces the adapter contents. The "add" row is appended to
                            // the fetched rows first, so it ends up last.
                            if (pageNum == 1) {
                                if (type != 1) result.data.getRows().add(footerBean);
                                atopicAdapter.setNewInstance(result.data.getRows());
                                // The empty view is shown by the adapter only while its data is
                                // empty.
                                atopicAdapter.setEmptyView(R.layout.view_empty_view);
                            } else {
                                // Later pages are appended to the rows already shown.
                                atopicAdapter.addData(result.data.getRows());
                                // Keep the "add" entry at the end of the list
                                if (atopicAdapter.getData().contains(footerBean)) {
                                    atopicAdapter.remove(footerBean);
                                    atopicAdapter.getData().add(footerBean);
                                    // A full refresh is needed because the list was changed
                                    // directly, not through the adapter's insert methods.
                                    atopicAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // An unsuccessful response keeps the rows already shown and only sets
                            // the empty view.
                            atopicAdapter.setEmptyView(R.layout.view_empty_view);
                        }

                        // Both finish calls run because this callback does not know which gesture
                        // started the request. They are skipped once the sheet is closed.
                        if (!isDismiss()) {
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // Rolls the page back so that retrying asks for the same page; page 1
                        // stays at 1.
                        if (pageNum > 1) pageNum--;
                        if (!isDismiss()) {
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                        }
                    }
                });
    }
}

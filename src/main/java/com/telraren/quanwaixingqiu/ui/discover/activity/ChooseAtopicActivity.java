/*
 * Shows server themes in a four-column grid, fetched in pages of 50, with one extra "add" tile
 * kept at the end of the list. Tapping the add tile opens the new-theme screen; tapping any other
 * tile makes it the single checked theme. Pull-to-refresh reloads page 1 and load-more asks for
 * the next page, with pageNum shared by both listeners and the response callback. Confirm returns
 * the checked theme as an activity result.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.ui.discover.adapter.ChooseAtopicAdapter;
import com.telraren.quanwaixingqiu.ui.discover.bean.ChooseAtopicBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ChooseAtopicActivity extends BaseActivity {


    /**
     * Holds the only list of rows; selection state lives on the row objects inside it.
     */
    private ChooseAtopicAdapter atopicAdapter;
    /**
     * 1-based page number; set before each loadThem call and read again in its callbacks.
     */
    private int pageNum = 1;
    private int pageSize = 50;
    /**
     * Local tile that marks the "add" entry by its sign; the same instance is reused on every page
     * so it can be found and moved.
     */
    private ChooseAtopicBean.RowsBean footerBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_atopic;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the annotated fields and the two @OnClick handlers through the generated
        // binding class.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("活动主题");

        rlvView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        atopicAdapter = new ChooseAtopicAdapter();
        rlvView.setAdapter(atopicAdapter);

        atopicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes straight into the adapter data, which includes the
                // add tile as its last row.
                ChooseAtopicBean.RowsBean rowsBean = atopicAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.rl_theme:
                        // 跳转
                        if ("add".equals(rowsBean.getSign())) {
                            Goto.goNewThemeActivity(mActivity);
                        } else {
                            // Unchecks every row before checking the tapped one, so this path
                            // always leaves exactly one row checked.
                            for (int i = 0; i < atopicAdapter.getData().size(); i++) {
                                atopicAdapter.getData().get(i).setChecked(false);
                            }
                            rowsBean.setChecked(true);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        footerBean = new ChooseAtopicBean.RowsBean();
        footerBean.setSign("add");

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloading page 1 replaces the adapter list with fresh rows, so a check made on
                // the old rows is dropped.
                pageNum = 1;
                loadThem();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onFail undoes this step.
                pageNum = pageNum + 1;
                loadThem();
            }
        });
        loadThem();
    }


    private void loadThem() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circleTheme/getCircleThemeList"))
                .addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize)
                .build()
                .postAsync(new ICallback<MyBaseResponse<ChooseAtopicBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<ChooseAtopicBean> result) {
                        if (result.isSucc() && result.data != null) {
                            if (pageNum == 1) {
                                // The add tile is appended to the server rows, so a page of 50
                                // becomes 51 items with the tile at index 50.
                                result.data.getRows().add(footerBean);
                                atopicAdapter.setNewInstance(result.data.getRows());
                                atopicAdapter.setEmptyView(R.layout.view_empty_view);
                            } else {
                                atopicAdapter.addData(result.data.getRows());
                                // New rows land after the add tile, so it is removed and re-added
                                // at the end; with a second page of 50, the tile moves from index
                                // 50 to index 100.
                                if (atopicAdapter.getData().contains(footerBean)) {
                                    atopicAdapter.remove(footerBean);
                                    atopicAdapter.getData().add(footerBean);
                                    atopicAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            atopicAdapter.setEmptyView(R.layout.view_empty_view);
                        }
                        // Skips touching the refresh layout and toasting once the screen is
                        // closing.
                        if (!isFinishing()) {
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // Rolls back the increment from load-more so the same page is requested
                        // again next time; page 1 is never taken below 1.
                        if (pageNum > 1) {
                            pageNum = pageNum - 1;
                        }
                        if (!isFinishing()) {
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                            toast(msg);
                        }
                    }
                });
    }


    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean needStatusBarDarkText() {
        return true;
    }

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.llyt_title)
    LinearLayout llytTitle;
    @BindView(R.id.rlv_view)
    RecyclerView rlvView;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @OnClick({R.id.rl_back, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_confirm:
                // 返回选中的主题
                List<ChooseAtopicBean.RowsBean> data = atopicAdapter.getData();
                ArrayList<ChooseAtopicBean.RowsBean> chooseAtopicBeans = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    ChooseAtopicBean.RowsBean rowsBean = data.get(i);
                    if (rowsBean.isChecked())
                        chooseAtopicBeans.add(rowsBean);
                }
                if (!chooseAtopicBeans.isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("data", chooseAtopicBeans);
                    // Only the first checked row supplies the name and id extras, while "data"
                    // carries the whole list.
                    intent.putExtra("oneTheme", chooseAtopicBeans.get(0).getThemeName());//传递选择的主题
                    intent.putExtra("oneThemeId", chooseAtopicBeans.get(0).getId());//传递选择的主题
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // With nothing checked the screen stays open and no result is set.
                    toast("请选择主题");
                }
                break;
        }
    }


}

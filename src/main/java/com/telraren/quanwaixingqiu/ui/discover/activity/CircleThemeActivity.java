/*
 * Pages through activity themes with the list helper from the base class and keeps a single-choice
 * selection in each row bean's checked flag. Refresh and load-more both go through loadData, which
 * reads pageNum. When a later page fails, the callbacks roll pageNum back so the next load-more
 * asks for the same page again.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.framwork.utils.SuperRecyclerViewUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseRecyclerViewActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.ui.discover.adapter.CircleThemeAdapter;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleOfflinekClissifyBean;

import java.util.List;

/**
 * All themes of offline activities. One theme can be selected; "查看活动" opens the filtered
 * activities of that theme.
 */
public class CircleThemeActivity extends BaseRecyclerViewActivity {

    /**
     * A 1-based page index sent to the server; it is reset to 1 on refresh and raised by one
     * before each load-more.
     */
    private int pageNum = 1;
    private final int pageSize = 20;
    private CircleThemeAdapter themeAdapter;

    @Override
    protected String getActionBarTitle() {
        return "活动主题";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_circle_theme;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initAdapter() {
        mAdapter = themeAdapter = new CircleThemeAdapter();
    }

    @Override
    protected SuperRecyclerViewUtils.CallBack initCallBack() {
        return new SuperRecyclerViewUtils.CallBack() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadData();
            }
        };
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Marks only the tapped row as checked, so at most one theme is selected, then redraws all
        // rows. Selection comes from child-view taps, because onItemClick below does nothing.
        themeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<CircleOfflinekClissifyBean.RowsBean> data = themeAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(i == position);
            }
            themeAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The first checked theme is passed on; if none is checked, the user is asked to
            // choose.
            for (CircleOfflinekClissifyBean.RowsBean bean : themeAdapter.getData()) {
                if (bean.isChecked()) {
                    Goto.goFilterResultsActivity(this, bean);
                    return;
                }
            }
            toast("请选择主题");
        });
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    private void loadData() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circleTheme/getCircleThemeList"))
                .addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize)
                .build()
                .postAsync(new ICallback<MyBaseResponse<CircleOfflinekClissifyBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<CircleOfflinekClissifyBean> response) {
                        // A reply that arrives while the screen is closing is dropped without
                        // touching the list.
                        if (isFinishing()) return;
                        if (response.isSucc() && response.data != null && response.data.getRows() != null) {
                            showPage(themeAdapter, pageNum, response.data.getRows());
                        } else if (pageNum > 1) {
                            pageNum--;
                        }
                        finishLoad();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // pageNum is rolled back even when the activity is finishing; only the UI
                        // call is skipped.
                        if (pageNum > 1) pageNum--;
                        if (!isFinishing()) finishLoad();
                    }
                });
    }

}

/*
 * Shows a paged list of offline circle activities for one theme passed in the Intent. The refresh
 * and load-more callbacks reset or advance pageNum, and loadData posts it with the theme id. The
 * response handler rolls the page back when a later page brings nothing. Taps on a row's child
 * views open the activity details by the row's id.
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
import com.telraren.quanwaixingqiu.ui.discover.adapter.CircleOfflinekAdapter;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleOfflinekBean;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleOfflinekClissifyBean;

/**
 * Filter results: the offline activities of the theme in "data", paged. Tapping a row or avatar
 * opens the activity details.
 */
public class FilterResultsActivity extends BaseRecyclerViewActivity {

    /**
     * One-based page index; reset by refresh, raised by load-more, and lowered again when a later
     * page fails.
     */
    private int pageNum = 1;
    private final int pageSize = 20;
    /**
     * Read from the "data" extra; both the title and every request dereference it, so the activity
     * needs that extra.
     */
    private CircleOfflinekClissifyBean.RowsBean theme;
    private CircleOfflinekAdapter offlineAdapter;

    @Override
    protected String getActionBarTitle() {
        return theme.getThemeName();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_filter_results;
    }

    @Override
    protected void getIntentData(Intent intent) {
        theme = (CircleOfflinekClissifyBean.RowsBean) intent.getSerializableExtra("data");
    }

    @Override
    protected void initAdapter() {
        mAdapter = offlineAdapter = new CircleOfflinekAdapter();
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
        // Child views of a row, not the row itself, lead to the details screen; the position picks
        // the row whose id is passed on.
        offlineAdapter.setOnItemChildClickListener((adapter, view, position) ->
                Goto.goOfflineCircleDetailsActivity(this, offlineAdapter.getData().get(position).getId()));
        // The first page is requested once the list is set up.
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    private void loadData() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circle/getOfflineCircleList"))
                .addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize)
                .addParam("circleThemeId", theme.getId())
                .build()
                .postAsync(new ICallback<MyBaseResponse<CircleOfflinekBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<CircleOfflinekBean> response) {
                        if (isFinishing()) return;
                        // Null data or null rows count as a failed page: a page above 1 is rolled
                        // back, and page 1 is left alone.
                        if (response.isSucc() && response.data != null && response.data.getRows() != null) {
                            showPage(offlineAdapter, pageNum, response.data.getRows());
                        } else if (pageNum > 1) {
                            pageNum--;
                        }
                        finishLoad();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // The rollback runs even when finishing; finishLoad is skipped then, since
                        // the screen is closing.
                        if (pageNum > 1) pageNum--;
                        if (!isFinishing()) finishLoad();
                    }
                });
    }

}

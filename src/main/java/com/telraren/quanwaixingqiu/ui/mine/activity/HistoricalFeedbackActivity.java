/*
 * Pages through the user's feedback with a SmartRefreshLayout. Pull-to-refresh resets pageNum to
 * 1, load-more increments it, and both then call loadData. loadData replaces the list for page 1
 * and appends for later pages. A failure on a later page steps pageNum back, so the same page is
 * requested again, and both indicators are stopped after every response.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.ui.mine.adapter.HistoricalFeedbackAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.HistoricalFeedbackBean;

import java.util.List;

/**
 * Feedback history: paged list of the user's own feedback and the platform's replies
 */
public class HistoricalFeedbackActivity extends BaseActivity {

    /**
     * Views from the layout; initViewsAndEvents uses them without null checks, so they must be
     * bound before it runs.
     */
    ImageView imgBack;
    RelativeLayout rlBack;
    TextView centerTitle;
    TextView rightTitle;
    View viewLine;
    LinearLayout llytTitle;
    RecyclerView rlvHistoryList;
    SmartRefreshLayout refresh;

    private HistoricalFeedbackAdapter mAdapter;
    /**
     * One-based page index shared by both refresh listeners and loadData.
     */
    private int pageNum = 1;
    private final int pageSize = 10;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_historical_feedback;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("历史反馈");
        rlvHistoryList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HistoricalFeedbackAdapter();
        rlvHistoryList.setAdapter(mAdapter);
        refresh.setOnRefreshListener(layout -> {
            pageNum = 1;
            loadData();
        });
        refresh.setOnLoadMoreListener(layout -> {
            pageNum++;
            loadData();
        });
        loadData();
    }

    /**
     * Only the back container is handled; any other id passed in is ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    private void loadData() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_QUERY_FEEDBACK_LIST))
                .addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize)
                .build()
                .getAsync(new ICallback<MyBaseResponse<List<HistoricalFeedbackBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<HistoricalFeedbackBean>> result) {
                        if (isFinishing()) return;
                        if (result.isSucc() && result.data != null) {
                            // Page 1 replaces the list and sets the empty view, while later pages
                            // append: with 10 items shown, a second page of 10 gives 20.
                            if (pageNum == 1) {
                                mAdapter.setList(result.data);
                                mAdapter.setEmptyView(R.layout.view_empty_view);
                            } else {
                                mAdapter.addData(result.data);
                            }
                        } else if (pageNum > 1) {
                            pageNum--;
                        }
                        // Both indicators are finished because loadData does not know whether
                        // refresh or load-more started it.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (isFinishing()) return;
                        if (pageNum > 1) pageNum--;
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                });
    }
}

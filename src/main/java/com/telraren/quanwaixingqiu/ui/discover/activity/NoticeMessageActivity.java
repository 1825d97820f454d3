/*
 * Shows a paged list of messages of type "3" from the user message list endpoint, 20 per page,
 * inside a SmartRefreshLayout. The first load runs when the views are set up, and each pull-up
 * load-more advances mPage before calling loadData again. The callback replaces the adapter
 * contents for page 1 and appends them for later pages. Failures step mPage back so the same page
 * is asked for again. Tapping a child view of a row opens MessageDetailsActivity with that row's
 * NoticeMessage, and the back area finishes the screen.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telraren.base.utils.StatusBarUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.model.RefreshMessageUnReadNumBean;
import com.telraren.quanwaixingqiu.ui.discover.adapter.NoticMessageAdapter;
import com.telraren.quanwaixingqiu.ui.mine.activity.MessageDetailsActivity;
import com.telraren.quanwaixingqiu.ui.mine.bean.NoticeMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

public class NoticeMessageActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.center_title)
    TextView centerTitle;

    private NoticMessageAdapter mNoticMessageAdapter;

    /**
     * Page number sent as pageNum, starting at 1. Load-more increments it before the request, and
     * both failure paths decrement it when it is above 1. Example: at page 3, a failing load-more
     * moves it to 4 and then back to 3, so the next pull asks for page 4 again.
     */
    private int mPage = 1;//页码

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_notic_message;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("平台消息");
        StatusBarUtils.translucentStatusBar(this, true, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mNoticMessageAdapter = new NoticMessageAdapter();
        recyclerView.setAdapter(mNoticMessageAdapter);
        // The position indexes the adapter's current data. Passing the item through putExtra only
        // compiles because NoticeMessage is Serializable or Parcelable.
        mNoticMessageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            startActivity(new Intent(this, MessageDetailsActivity.class).putExtra("msg", mNoticMessageAdapter.getData().get(position)));
        });

        // The first request goes out with mPage still at 1, so its result replaces the list.
        loadData();

        // The page is advanced before loadData, which reads mPage when it builds its parameters.
        refresh.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            loadData();
        });
    }

    private void loadData() {
        // Posts pageNum, pageSize 20 and type "3" asynchronously; the callback below decides
        // between replacing and appending by the current mPage.
        ProRequest.get(this).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/userMessage/typeMsgList"))
                .addParam("pageNum", mPage)
                .addParam("pageSize", 20)
                .addParam("type", "3")
                .build().postAsync(new ICallback<MyBaseResponse<NoticeMessage>>() {
            @Override
            public void onSuccess(MyBaseResponse<NoticeMessage> response) {
                if (response.isSucc() && response.data != null) {
                    if (mPage == 1) {
                        // Page 1 replaces whatever the adapter held. The empty view is set right
                        // after, so an empty first page shows view_empty_view.
                        mNoticMessageAdapter.setNewInstance(response.data.getRows());
                        mNoticMessageAdapter.setEmptyView(R.layout.view_empty_view);
                    } else {
                        mNoticMessageAdapter.addData(response.data.getRows());
                        // A later page with no rows marks the end of the list, and then a
                        // RefreshMessageUnReadNumBean is posted on the default EventBus for its
                        // subscribers.
                        if (response.data.getRows().size() == 0) {
                            EventBus.getDefault().post(new RefreshMessageUnReadNumBean());
                        }
                    }
                } else {
                    // Covers an unsuccessful flag or null data. The empty layout is set, and a
                    // page above 1 is rolled back as in onFail.
                    mNoticMessageAdapter.setEmptyView(R.layout.view_empty_view);
                    if (mPage > 1) {
                        mPage--;
                    }
                }

                // Both indicators are stopped whichever one started the request. The isFinishing
                // check keeps a late response from touching the layout of a closing activity.
                if (!isFinishing()) {
                    refresh.finishLoadMore();
                    refresh.finishRefresh();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (mPage > 1) {
                    mPage--;
                }
                if (!isFinishing()) {
                    refresh.finishLoadMore();
                    refresh.finishRefresh();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Lists system messages page by page in a recycler view set up by the base class. pageNum is
 * shared state: a refresh resets it to 1, load-more increments it, and loadData sends it with a
 * fixed page size of 10 and type "1". The first page replaces the adapter contents and posts a
 * RefreshSystemMessageUnReadNumBean, while later pages are appended. When a later page fails,
 * pageNum is rolled back so the next load-more asks for the same page again. Tapping a row opens
 * MessageDetailsActivity with that row as the "msg" extra.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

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
import com.telraren.quanwaixingqiu.model.RefreshSystemMessageUnReadNumBean;
import com.telraren.quanwaixingqiu.ui.mine.adapter.MessageAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.NoticeMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * System messages: the message center's type "1" messages, paged; tapping one opens its details.
 * Afterwards the message page is told to recheck the system message unread count.
 */
public class SystemMessageActivity extends BaseRecyclerViewActivity {

    /**
     * Holds the 1-based number of the last page requested; the callbacks read it when the response
     * arrives.
     */
    private int pageNum = 1;
    private final int pageSize = 10;

    @Override
    protected String getActionBarTitle() {
        return "系统消息";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initAdapter() {
        mAdapter = new MessageAdapter();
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
                // The page number is raised before the request is sent, and the failure path
                // undoes this, for example going from 3 back to 2 when page 3 fails.
                pageNum++;
                loadData();
            }
        };
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The first load uses pageNum 1, the field's starting value.
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The cast expects MessageAdapter items to be NoticeMessage.RowsBean, which is
        // Serializable and so can be passed as an intent extra.
        startActivity(new Intent(this, MessageDetailsActivity.class).putExtra("msg", (NoticeMessage.RowsBean) mAdapter.getItem(position)));
    }

    private void loadData() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_TYPE_MSG_LIST))
                .addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize)
                .addParam("type", "1")
                .build()
                .postAsync(new ICallback<MyBaseResponse<NoticeMessage>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<NoticeMessage> result) {
                        if (isFinishing()) return;
                        // A success with no data or no rows changes nothing in the list but still
                        // ends the loading state below.
                        if (result.isSucc() && result.data != null && result.data.getRows() != null) {
                            if (pageNum == 1) {
                                mAdapter.setList(result.data.getRows());
                                // The unread event is posted only for page 1, so each refresh
                                // triggers one recount and load-more triggers none.
                                EventBus.getDefault().post(new RefreshSystemMessageUnReadNumBean());
                            } else {
                                mAdapter.addData(result.data.getRows());
                            }
                        }
                        // Called on every success path so that the refresh or load-more indicator
                        // stops.
                        finishLoad();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (isFinishing()) return;
                        // Page 1 is never decremented, so pageNum stays at least 1.
                        if (pageNum > 1) pageNum--;
                        finishLoad();
                    }
                });
    }

}

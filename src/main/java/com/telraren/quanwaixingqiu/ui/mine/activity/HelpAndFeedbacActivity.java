/*
 * Loads the whole help list in one unpaged request when the views are set up. A tapped question
 * opens the details screen with the question's title and content passed in a Bundle. A separate
 * button opens the feedback form.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseTitleActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.ui.mine.adapter.HelpAndFeedbacAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.HelpAndFeedbackBean;

import java.util.List;

/**
 * Help and feedback: FAQs by category, a question opens its details; the bottom leads to feedback
 */
public class HelpAndFeedbacActivity extends BaseTitleActivity {

    private HelpAndFeedbacAdapter mAdapter;

    @Override
    protected String getActionBarTitle() {
        return "帮助与反馈";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_help_and_feedbac;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HelpAndFeedbacAdapter();
        rvList.setAdapter(mAdapter);
        // The adapter reports the tapped question's title and content, which travel under the keys
        // "title" and "content".
        mAdapter.setOnClick((title, content) -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("content", content);
            Goto.goQuestionDetailsActivity(mActivity, bundle);
        });
        findViewById(R.id.tv_feedback).setOnClickListener(v -> Goto.goFeedbackActivity(mActivity));
        getHelpList();
    }

    private void getHelpList() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_QUERY_HELP_LIST))
                .build()
                .getAsync(new ICallback<MyBaseResponse<List<HelpAndFeedbackBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<HelpAndFeedbackBean>> result) {
                        // Ignores responses that arrive while the screen is finishing.
                        if (isFinishing()) return;
                        // On a refusal the list keeps its current items; the empty view is set
                        // either way, so it appears whenever the adapter has no items.
                        if (result.isSucc()) {
                            mAdapter.setList(result.data);
                        }
                        mAdapter.setEmptyView(R.layout.view_empty_view);
                    }

                    // Network failures are dropped: no toast, and no empty view is set, so the
                    // list stays blank.
                    @Override
                    public void onFail(int errorCode, String msg) {
                    }
                });
    }
}

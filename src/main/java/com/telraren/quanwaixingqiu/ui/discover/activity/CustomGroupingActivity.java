/*
 * Lets the user tick rows in a paged list of users, then either adds them to a friend group on the
 * server or sends each one a share card through the Tencent IM SDK. The Intent extras fix the mode
 * and ids. loadData fetches the page in pageNum, which the refresh and load-more callbacks reset
 * or advance. Item taps flip a select flag stored on each row bean, and confirm collects the
 * flagged user ids and routes them by type. pageNum is shared by the callbacks and the response
 * handler, which rolls it back when a later page fails.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.framwork.utils.SuperRecyclerViewUtils;
import com.google.gson.Gson;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseRecyclerViewActivity;
import com.telraren.quanwaixingqiu.ui.discover.adapter.CustomGroupingAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.AttentionModel;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Multi-select of users, with two uses told apart by the int "type":
 * -1 ("添加成员" in GroupManagementAdapter): picks from the people I follow, moved into group "id";
 * 1 (sharing a homepage to "圈友", opened by name via TUICore): picks from circle friends and sends
 * each a card message of "groupId" (user or circle id), "groupName" and "groupUrl" (avatar); with
 * "group" true it is a circle card.
 */
public class CustomGroupingActivity extends BaseRecyclerViewActivity {

    /**
     * Only -1 means grouping; every other value, including the default of 1 when the extra is
     * absent, is treated as sharing by the title, the list source and confirm.
     */
    private int type;
    /**
     * Target group for addToGroup, read from the "id" extra; it is only sent when type is -1.
     */
    private String groupId;
    /**
     * Copied as they are into the card map in sendCards; only used in share mode.
     */
    private String shareId, shareName, shareUrl;
    private boolean shareGroup;
    /**
     * One-based page index. onRefresh resets it to 1 and onLoadMore raises it before the request;
     * a failed later page lowers it again so the next load-more asks for the same page.
     */
    private int pageNum = 1;
    private final int pageSize = 20;
    private CustomGroupingAdapter groupingAdapter;

    @Override
    protected String getActionBarTitle() {
        return type == -1 ? "添加成员" : "分享给圈友";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_custom_grouping;
    }

    @Override
    protected void getIntentData(Intent intent) {
        // With no "type" extra, the default 1 puts the screen in share mode.
        type = intent.getIntExtra("type", 1);
        groupId = intent.getStringExtra("id");
        shareId = intent.getStringExtra("groupId");
        shareName = intent.getStringExtra("groupName");
        shareUrl = intent.getStringExtra("groupUrl");
        shareGroup = intent.getBooleanExtra("group", false);
    }

    @Override
    protected void initAdapter() {
        // Both fields hold the same adapter: mAdapter for the base class, and groupingAdapter
        // typed so getData yields AttentionModel rows.
        mAdapter = groupingAdapter = new CustomGroupingAdapter();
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
                // Example: with pages 1 and 2 shown, pageNum goes from 2 to 3; if that request
                // fails, the handler puts it back to 2.
                pageNum++;
                loadData();
            }
        };
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
        // The first fetch runs with pageNum 1, after super.initViewsAndEvents has prepared the
        // list.
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Selection lives on the row bean, not in the adapter, so confirm can read it back from
        // getData; only the tapped position is redrawn.
        AttentionModel.RowsBean row = groupingAdapter.getData().get(position);
        row.setSelect(!row.isSelect());
        groupingAdapter.notifyItemChanged(position);
    }

    /**
     * Grouping uses the people I follow (1); sharing uses circle friends (3)
     */
    private void loadData() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userLink/userAttentionList"))
                .addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize)
                .addParam("type", type == -1 ? "1" : "3")
                .build()
                .postAsync(new ICallback<MyBaseResponse<AttentionModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<AttentionModel> response) {
                        // Leaves the adapter alone once the activity is closing.
                        if (isFinishing()) return;
                        // A success with no data or no rows is handled like a failure: a later
                        // page is rolled back, while page 1 stays at 1.
                        if (response.isSucc() && response.data != null && response.data.getRows() != null) {
                            showPage(groupingAdapter, pageNum, response.data.getRows());
                        } else if (pageNum > 1) {
                            pageNum--;
                        }
                        // Runs whether or not rows arrived, so the loading state ends either way.
                        finishLoad();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // The rollback happens even while finishing; only finishLoad is skipped
                        // then.
                        if (pageNum > 1) pageNum--;
                        if (!isFinishing()) finishLoad();
                    }
                });
    }


    private void confirm() {
        List<String> userIds = new ArrayList<>();
        // Scans every row loaded so far, across all pages, not only the visible ones.
        for (AttentionModel.RowsBean row : groupingAdapter.getData()) {
            if (row.isSelect()) {
                userIds.add(row.getUserId());
            }
        }
        // With nothing ticked, a mode-specific toast is shown and no request is sent.
        if (userIds.isEmpty()) {
            toast(type == -1 ? "请选择成员" : "请选择圈友");
            return;
        }
        if (type == -1) {
            addToGroup(userIds);
        } else {
            sendCards(userIds);
        }
    }

    private void addToGroup(List<String> userIds) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userFriend/addGroupUser"))
                .addParam("groupId", groupId)
                .addParam("userIds", TextUtils.join(",", userIds))
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse response) {
                        if (response.isSucc()) {
                            toast("添加成功");
                            // Closing returns to the group screen, which reloads its list in
                            // onResume.
                            finish();
                        } else {
                            toast(response.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * The card has the chat's CircleInviteBean format; tapping it opens the circle details or the
     * user's homepage, depending on group.
     */
    private void sendCards(List<String> userIds) {
        // The card is built and serialized once, and the same bytes are reused for every
        // recipient.
        Map<String, Object> card = new HashMap<>();
        card.put("businessID", "ShareCard");
        card.put("groupId", shareId);
        // The boolean goes out as 1 or 0.
        card.put("group", shareGroup ? 1 : 0);
        card.put("text", shareName);
        card.put("invite", shareGroup ? "邀请你加入圈子" : "向你推荐了一位圈友");
        card.put("url", shareUrl);
        // getBytes uses the default charset, which is UTF-8 on Android, so the Chinese invite text
        // survives.
        byte[] data = new Gson().toJson(card).getBytes();
        // One-element arrays act as counters the anonymous callbacks can change, since captured
        // locals must be effectively final. left starts at the recipient count and drops once per
        // callback.
        int[] left = {userIds.size()};
        int[] failed = {0};
        for (String userId : userIds) {
            // Each send gets its own message object built from the shared payload.
            V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(data);
            // The receiver is userId and the group id is null, so each card goes as a one-to-one
            // message.
            V2TIMManager.getMessageManager().sendMessage(message, userId, null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    done();
                }

                @Override
                public void onError(int code, String desc) {
                    // A failed send is counted, then falls through to the same completion check as
                    // a success.
                    failed[0]++;
                    done();
                }

                private void done() {
                    // Only the last callback to arrive shows the toast and closes. Example: with 3
                    // recipients and 1 error, left reaches 0 with failed at 1, which is not 3, so
                    // "分享成功" is shown. Only when every send fails does "分享失败" appear.
                    if (--left[0] == 0) {
                        toast(failed[0] == userIds.size() ? "分享失败" : "分享成功");
                        finish();
                    }
                }
            });
        }
    }
}

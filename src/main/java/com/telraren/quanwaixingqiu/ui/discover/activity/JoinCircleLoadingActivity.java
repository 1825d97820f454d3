package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatActivity;

import java.util.Collections;
import java.util.List;

/**
 * Transition screen for entering a circle, started with "circleId" (also the IM group id) and
 * "circleName". It asks the server to join; on success it joins the IM group and opens the circle's
 * group chat (chatType 2), otherwise it shows the reason. Either way this screen closes.
 */
public class JoinCircleLoadingActivity extends BaseActivity {

    private String circleId;
    private String circleName;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_join_circle_loading;
    }

    @Override
    protected void getIntentData(Intent intent) {
        circleId = intent.getStringExtra("circleId");
        circleName = intent.getStringExtra("circleName");
    }

    @Override
    protected void initViewsAndEvents() {
        ((TextView) findViewById(R.id.tv_circle_name)).setText(circleName);
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circle/joinCircle"))
                .addParam("circleId", circleId)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse response) {
                        if (isFinishing()) {
                            return;
                        }
                        if (response.isSucc()) {
                            joinGroup(circleId);
                            Bundle bundle = new Bundle();
                            bundle.putInt("chatType", 2);
                            bundle.putString("chatId", circleId);
                            bundle.putString("chatName", circleName);
                            openActivity(TUIGroupChatActivity.class, bundle);
                        } else {
                            toast(response.msg);
                        }
                        finish();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (!isFinishing()) {
                            toast(msg);
                            finish();
                        }
                    }
                });
    }

    /**
     * After the server lets the user join, adds the current user to the circle's IM group (the
     * group id is the circle id). When already in the group (e.g. the owner), IM stays unchanged.
     */
    public static void joinGroup(String circleId) {
        V2TIMManager.getGroupManager().inviteUserToGroup(circleId,
                Collections.singletonList(V2TIMManager.getInstance().getLoginUser()),
                new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupMemberOperationResult> results) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.e("api2", "join group " + circleId + ": " + code + " " + desc);
                    }
                });
    }
}

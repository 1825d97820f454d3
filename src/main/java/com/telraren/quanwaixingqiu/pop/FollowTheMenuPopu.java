/*
 * Shows a bottom sheet of actions on a followed user identified by attUserId: set a remark, move
 * to a group, unfollow, or cancel. Setting a remark closes this sheet and opens an AddNotesPopu,
 * whose entered name is sent to the server by setUserLinkRemarks; unfollowing calls
 * cancleAttention directly. Both requests are asynchronous POSTs built through ProRequest, and on
 * a successful response each one posts the same string on the default EventBus, so subscribers can
 * reload. Moving to a group starts GroupManagementActivity without passing the user id.
 */
package com.telraren.quanwaixingqiu.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.discover.activity.GroupManagementActivity;
import com.example.framwork.utils.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import org.greenrobot.eventbus.EventBus;

public class FollowTheMenuPopu extends BottomPopupView {

    private TextView tvSetNotes, tvMobileGrouping;
    private TextView tvUnsubscribe;
    private TextView tvCansel;
    private Activity context;
    /**
     * Id of the followed user; it is sent as attUserId when setting remarks and as followUserId
     * when unfollowing.
     */
    private final String attUserId;

    public FollowTheMenuPopu(Activity context, String attUserId) {
        super(context);
        this.context = context;
        this.attUserId = attUserId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvSetNotes = findViewById(R.id.tv_set_notes);
        tvUnsubscribe = findViewById(R.id.tv_unsubscribe);
        tvCansel = findViewById(R.id.tv_cansel);
        tvMobileGrouping = findViewById(R.id.tv_mobile_grouping);

        tvSetNotes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This sheet is dismissed before the notes popup is shown, yet the callback below
                // still runs on this instance and so still has attUserId for the request.
                dismiss();

                AddNotesPopu popu = new AddNotesPopu(context);
                new XPopup.Builder(context)
                        .asCustom(popu).show();
                popu.setOnEditNameListener(new AddNotesPopu.OnEditNameListener() {
                    @Override
                    public void editName(String name) {
                        setUserLinkRemarks(name);
                    }
                });

            }
        });

        tvUnsubscribe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet stays open while the request runs and is closed only by a successful
                // response.
                cancleAttention();
            }
        });

        tvCansel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvMobileGrouping.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GroupManagementActivity.class);
                context.startActivity(intent);
                dismiss();
            }
        });
    }


    public void setUserLinkRemarks(String remarks) {
        ProRequest.get(context)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userLink/setUserLinkRemarks"))
                .addParam("remarks", remarks)
                .addParam("attUserId", attUserId)
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse result) {
                // Only a response whose isSucc() is true dismisses the sheet and broadcasts the
                // event; an unsuccessful result or an onFail call changes nothing.
                if (result.isSucc()) {
                    dismiss();
                    EventBus.getDefault().post("刷新关注列表");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }
        });
    }

    public void cancleAttention() {
        ProRequest.get(context)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userLink/cancleAttention"))
                .addParam("followUserId", attUserId)
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse result) {
                if (result.isSucc()) {
                    // The event is the plain string itself and matches the one posted after
                    // setting remarks, so both actions trigger the same refresh in subscribers.
                    EventBus.getDefault().post("刷新关注列表");
                    ToastUtil.show(context, "取消关注成功");
                    dismiss();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }
        });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.item_follow_the_menu;
    }
}

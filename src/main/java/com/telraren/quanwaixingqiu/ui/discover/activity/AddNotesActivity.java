/*
 * Lets the user enter a remark for another user, identified by the "attUserId" Intent extra, and
 * save it. Tapping the right title button validates the text, then starts two independent calls:
 * an IM friend-add request and a server POST of the remark. Only when the server reports success
 * does the activity copy the same remark into the IM friend info, post a refresh event on EventBus
 * and close. A TextWatcher keeps a live "typed/8" counter under the input.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.example.framwork.utils.StringUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.greenrobot.eventbus.EventBus;

public class AddNotesActivity extends BaseActivity {

    /**
     * 对方的id
     */
    private String attUserId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_notes;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Read here from getIntent() rather than in getIntentData, which is empty, so it is set
        // before any click handler can use it.
        attUserId = getIntent().getStringExtra("attUserId");

        centerTitle.setText("设置备注");
        rightTitle.setTextColor(Color.parseColor("#4DE894"));
        rightTitle.setBackgroundResource(R.drawable.shape_btn_16radius_272b3f);
        rightTitle.setPadding(30, 10, 30, 10);
        rightTitle.setTextSize(14);
        rightTitle.setText("确定");
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check trims first, so input of only spaces counts as empty; the toast reuses
                // the field's hint as its message.
                if (StringUtils.isEmpty(etName.getText().toString().trim())){
                    toast(etName.getHint().toString());
                    return;
                }
                // Both calls start at once and neither waits for the other; addFriend's callbacks
                // are empty, so its outcome never affects whether the remark is saved.
                addFriend(attUserId,"","","");
                setUserLinkRemarks();
            }
        });
        // 标题返回
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only afterTextChanged does work; the other two callbacks are required by the interface.
        etName.addTextChangedListener(new TextWatcher() {//动态监听文字变化
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 显示已输入字数
                tvNumber.setText(String.format("%d/%d", s.toString().length(), 8));
            }
        });
    }



    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected boolean needStatusBarDarkText() {
        return true;
    }




    /**
     * Posts the trimmed remark for attUserId. Only a successful response updates the IM remark,
     * refreshes the list, toasts and closes the screen. A failed response or onFail leaves the
     * screen open and shows a failure message.
     */
    public void setUserLinkRemarks() {
        // Captured once as a final local so the callback uses exactly the text that was posted,
        // even if the field changes while the request is in flight.
        final String remarks = etName.getText().toString().trim();
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userLink/setUserLinkRemarks"))
                .addParam("remarks", remarks)
                .addParam("attUserId", attUserId)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse result) {
                        if (result.isSucc()) {
                            // The text sent to the server is the one that goes to IM.
                            modifyRemark(attUserId,remarks);
                            // 刷新关注粉丝列表
                            EventBus.getDefault().post("刷新关注列表");
                            // The screen closes only on this branch, so on any failure the user
                            // can retry without retyping.
                            toast("设置成功");
                            finish();
                        } else {
                            toast("设置失败");
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        toast("设置失败");
                    }
                });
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
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_number)
    TextView tvNumber;



    /**
     * Sets the IM friend remark for userID; success is ignored and errors are only logged under
     * the tag "api2", so a failure here leaves the server and IM remarks different without telling
     * the user.
     */
    public void modifyRemark(String userID,String remark) {

        V2TIMFriendInfo friendInfo = new V2TIMFriendInfo();
        friendInfo.setUserID(userID);
        friendInfo.setFriendRemark(remark);

        V2TIMManager.getFriendshipManager().setFriendInfo(friendInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("api2", code + "    " + desc);
            }
        });
    }

    /**
     * 添加好友
     */
    public void addFriend(String userID,String addWording,String friendGroupName,String addRemark) {
        // Builds an IM friend-add application for userID; the caller passes empty strings for
        // wording, group and remark, so only the id, the source and the add type carry values.
        V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(userID);
        application.setAddWording(addWording);
        application.setAddSource("android");
        application.setFriendGroup(friendGroupName);
        application.setFriendRemark(addRemark);
        application.setAddType(1);
        // Both callbacks are empty, so neither success nor failure of the add is reported or acted
        // on.
        V2TIMManager.getFriendshipManager().addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {


            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {

            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}

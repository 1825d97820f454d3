/*
 * Provides a bottom popup where the user types an invitation message. getImplLayoutId supplies the
 * layout, and onCreate binds the cancel button, the send button and the text field. Sending
 * non-empty text closes the popup and posts an ActiveClickEvent with that text on the default
 * EventBus, where subscribers act on it.
 */
package com.tencent.qcloud.tuikit.tuichat.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telraren.base.utils.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.qcloud.tuicore.event.ActiveClickEvent;
import com.tencent.qcloud.tuikit.tuichat.R;

import org.greenrobot.eventbus.EventBus;

public class InviteCustomDialog extends BottomPopupView implements android.view.View.OnClickListener {

    TextView tvInviteCancel;
    TextView tvInviteSend;
    EditText edInviteContent;

    public InviteCustomDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_invite_custom;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    public void initView() {
        tvInviteCancel = findViewById(R.id.tv_invite_cancel);
        tvInviteSend = findViewById(R.id.tv_invite_send);
        edInviteContent = findViewById(R.id.ed_invite_content);
        tvInviteCancel.setOnClickListener(this);
        tvInviteSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_invite_cancel) {
            dismiss();
        } else if (viewId == R.id.tv_invite_send) {
            String content = edInviteContent.getText().toString();
            // Empty input shows a prompt toast and keeps the popup open. isEmpty does not trim, so
            // whitespace-only text such as two spaces is still sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showCustom(getContext(), "请输入邀约内容");
                return;
            }
            dismiss();
            EventBus.getDefault().post(new ActiveClickEvent("", content, 0));
        }
    }
}

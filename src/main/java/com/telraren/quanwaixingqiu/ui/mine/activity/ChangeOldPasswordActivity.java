/*
 * Changes the password when the user knows the old one. The title bar's right button and the
 * finish button share one validation path. It checks that all three fields are filled, checks the
 * new password's length and characters, then checks that it matches the confirmation. Only if
 * every check passes does it post all three values to the changePwd endpoint with type 1. A server
 * success closes the screen, and any failure shows a toast.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telraren.base.utils.InputCheckUtil;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.previewlibrary.utile.StringUtils;

/**
 * 修改密码
 */
public class ChangeOldPasswordActivity extends BaseActivity {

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
    @BindView(R.id.et_old_pass)
    EditText etOldPass;
    @BindView(R.id.et_new_pass)
    EditText etNewPass;
    @BindView(R.id.et_confirm_new_pass)
    EditText etConfirmNewPass;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    /**
     * No extras are read; unlike ChangePassPart2Activity, this screen has a single mode.
     */
    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_old_password;
    }

    @Override
    protected boolean needStatusBarDarkText() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("修改密码");

        // Turns the title bar's right text into a second submit button, wired to the same handler
        // as tv_finish.
        rightTitle.setText("完成");
        rightTitle.setTextColor(Color.parseColor("#4DE894"));
        rightTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        rightTitle.setBackgroundResource(R.drawable.shape_btn_16radius_272b3f);
        // These padding values are raw pixels, not dp.
        rightTitle.setPadding(32, 5, 32, 5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_finish, R.id.rl_back, R.id.right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            // right_title falls through to tv_finish, so both buttons run exactly the same submit
            // logic.
            case R.id.right_title:
            case R.id.tv_finish:
                String confirmStr = etConfirmNewPass.getText().toString();
                String passStr = etNewPass.getText().toString();
                String oldStr = etOldPass.getText().toString();
                // The fields are checked in order old, new, confirm. The first empty one shows its
                // own hint as the toast and stops, so only one message appears per tap.
                if (StringUtils.isEmpty(oldStr)) {
                    toast(etOldPass.getHint().toString());
                    return;
                }
                if (StringUtils.isEmpty(passStr)) {
                    toast(etNewPass.getHint().toString());
                    return;
                }
                if (StringUtils.isEmpty(confirmStr)) {
                    toast(etConfirmNewPass.getHint().toString());
                    return;
                }
                // Only a lower bound is checked here: "abc12" (5 characters) is rejected, while
                // "abc123" goes on to the character check.
                if (passStr.length() < 6) {
                    toast("请输入密码(6~12位字母+数字)");
                    return;
                }
                // A character failure shows the same message as the length check, so the user
                // cannot tell which rule failed.
                if (!InputCheckUtil.isLetterOrDigit(passStr)) {
                    toast("请输入密码(6~12位字母+数字)");
                    return;
                }
                // The match is tested last, so "mismatch" is shown only when the new password
                // already meets the length and character rules.
                if (!passStr.equals(confirmStr)) {
                    toast("密码不一致");
                    return;
                }
                // Type 1 with oldPwd marks this as the old-password variant;
                // ChangePassPart2Activity posts type 2 without oldPwd.
                ProRequest.get(this)
                        .setUrl((AppConfig.getUrl("/quanwai-app/api/v1/user/changePwd")))
                        .addParam("confirmNewPwd", confirmStr)
                        .addParam("newPwd", passStr)
                        .addParam("type", 1)
                        .addParam("oldPwd", oldStr)
                        .build()
                        .postAsync(new ICallback<MyBaseResponse>() {

                            @Override
                            public void onSuccess(MyBaseResponse result) {
                                // A reply can arrive but still be rejected. Only isSucc closes the
                                // screen; otherwise the server's msg is shown and the typed values
                                // stay for correction.
                                if (result.isSucc()) {
                                    toast("修改成功");
                                    finish();
                                } else {
                                    toast(result.msg);
                                }
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                // On a request failure the screen stays open, so the user can
                                // retry without retyping.
                                toast(msg);
                            }
                        });
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }
}

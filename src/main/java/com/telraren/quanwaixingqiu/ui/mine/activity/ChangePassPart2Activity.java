/*
 * Runs one screen in two modes, chosen by the "type" intent extra. "1" sets a new password from
 * two masked fields; any other value, including a missing extra, binds a new phone number
 * confirmed by an SMS code. initViewsAndEvents relabels the shared fields for the mode. In phone
 * mode, etNewPass holds the phone number and etConfirmNewPass the code; in password mode they hold
 * the password and its confirmation. Submit routes to upPwd or upPhone, and the code button calls
 * getCode, which the phone submit expects to have been used first.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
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
import com.telraren.quanwaixingqiu.widget.VerifyCodeButton;
import com.previewlibrary.utile.StringUtils;

/** 修改手机号 */
public class ChangePassPart2Activity extends BaseActivity {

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

  @BindView(R.id.et_new_pass)
  EditText etNewPass;

  @BindView(R.id.et_confirm_new_pass)
  EditText etConfirmNewPass;

  @BindView(R.id.tv_finish)
  TextView tvFinish;

  @BindView(R.id.tv_new_pass)
  TextView tvNewPass;

  @BindView(R.id.tv_confirm_new_pass)
  TextView tvConfirmNewPass;

  @BindView(R.id.vb_code) VerifyCodeButton vbCode;
  // 1改密码，其他改手机号
  private String mType = "";

  @Override
  protected void getIntentData(Intent intent) {
    // If the extra is absent, getStringExtra returns null. Every comparison puts the literal
    // first, so null safely selects phone mode.
    mType = intent.getStringExtra("type");
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_change_pass_part2;
  }

  @Override
  protected boolean needStatusBarDarkText() {
    return true;
  }

  @Override
  protected void initViewsAndEvents() {
    // Password mode hides the code button and masks both fields. Phone mode keeps whatever input
    // types the layout sets.
    if ("1".equals(mType)) {
      centerTitle.setText("修改密码");
      vbCode.setVisibility(View.GONE);
      tvNewPass.setText("新密码");
      tvConfirmNewPass.setText("确认新密码");
      etConfirmNewPass.setHint("请再次输入新密码");
      etConfirmNewPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      etNewPass.setHint("请输入新密码");
      etNewPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

    } else {
      centerTitle.setText("绑定新手机");
      etNewPass.setHint("请输入新的手机号");
      tvNewPass.setText("新手机号码");
      tvConfirmNewPass.setText("短信验证");
      etConfirmNewPass.setHint("请输入验证码");
      vbCode.setVisibility(View.VISIBLE);
    }
    // Title-bar styling is shared by both modes; the padding is in raw pixels.
    rightTitle.setText("完成");
    rightTitle.setTextColor(Color.parseColor("#4DE894"));
    rightTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    rightTitle.setBackgroundResource(R.drawable.shape_btn_16radius_272b3f);
    rightTitle.setPadding(32, 5, 32, 5);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @OnClick({R.id.vb_code, R.id.tv_finish, R.id.rl_back, R.id.right_title})
  public void onClick(View view) {
    switch (view.getId()) {
      // The code button is hidden in password mode, so this branch serves phone mode.
      case R.id.vb_code:
        getCode();
        break;
      case R.id.right_title:
      case R.id.tv_finish:
        // Both submit buttons reach this switch; the mode read at start decides which request is
        // built.
        if ("1".equals(mType)) {
          upPwd();
        } else {
          upPhone();
        }
        break;
      case R.id.rl_back:
        finish();
        break;
      default:
        break;
    }
  }

  private void getCode() {
    // In this mode etNewPass holds the phone number, despite the variable names.
    String oldStr = etNewPass.getText().toString();
    if (StringUtils.isEmpty(oldStr)) {
      toast(etNewPass.getHint().toString());
      return;
    }
    // Only the length is checked: a 10-character entry is rejected, and any 11-character entry
    // passes.
    if (oldStr.length() != 11) {
      toast("请输入正确的手机号码");
      return;
    }
    // Because the code button is hidden in password mode, this normally yields "changePhone".
    String event = "1".equals(mType) ? "changePwd" : "changePhone";
    ProRequest.get(this)
        .setUrl((AppConfig.getUrl("/quanwai-app/api/v1/sms/aliSend")))
        .addParam("event", event)
        .addParam("mobile", oldStr)
        .build()
        .postAsync(
            new ICallback<MyBaseResponse>() {
              @Override
              public void onSuccess(MyBaseResponse result) {
                // The server's msg is shown whether or not the send succeeded; nothing else on the
                // screen changes.
                toast(result.msg);
              }

              @Override
              public void onFail(int code, String msg) {
                toast(msg);
              }
            });
  }

  /**
   * Repeats getCode's phone checks so that submitting without first requesting a code still
   * validates the number.
   */
  private void upPhone() {
    String oldStr = etNewPass.getText().toString();
    if (StringUtils.isEmpty(oldStr)) {
      toast(etNewPass.getHint().toString());
      return;
    }
    if (oldStr.length() != 11) {
      toast("请输入正确的手机号码");
      return;
    }
    // The SMS code is only checked for emptiness; its format is left to the server.
    String passStr = etConfirmNewPass.getText().toString();
    if (StringUtils.isEmpty(passStr)) {
      toast(etConfirmNewPass.getHint().toString());
      return;
    }
    ProRequest.get(this)
        .setUrl((AppConfig.getUrl("/quanwai-app/api/v1/user/changeMobile")))
        .addParam("captcha", passStr)
        .addParam("event", "changePhone")
        .addParam("mobile", oldStr)
        .build()
        .postAsync(
            new ICallback<MyBaseResponse>() {

              @Override
              public void onSuccess(MyBaseResponse result) {
                if (result.isSucc()) {
                  toast("修改成功");
                  finish();
                } else {
                  toast(result.msg);
                }
              }

              @Override
              public void onFail(int code, String msg) {
                toast(msg);
              }
            });
  }

  /**
   * Applies the same rules as ChangeOldPasswordActivity but sends no old password. It posts type 2
   * with only the new password and its confirmation.
   */
  private void upPwd() {
    String confirmStr = etConfirmNewPass.getText().toString();
    String passStr = etNewPass.getText().toString();
    if (StringUtils.isEmpty(passStr)) {
      toast(etNewPass.getHint().toString());
      return;
    }
    if (StringUtils.isEmpty(confirmStr)) {
      toast(etConfirmNewPass.getHint().toString());
      return;
    }
    // Example: "ab1234" (6 characters) passes this check and goes on to the letter-or-digit test;
    // "ab123" is rejected.
    if (passStr.length() < 6) {
      toast("请输入密码(6~12位字母+数字)");
      return;
    }
    if (!InputCheckUtil.isLetterOrDigit(passStr)) {
      toast("请输入密码(6~12位字母+数字)");
      return;
    }
    if (!passStr.equals(confirmStr)) {
      toast("密码不一致");
      return;
    }
    ProRequest.get(this)
        .setUrl((AppConfig.getUrl("/quanwai-app/api/v1/user/changePwd")))
        .addParam("confirmNewPwd", confirmStr)
        .addParam("newPwd", passStr)
        .addParam("type", 2)
        .build()
        .postAsync(
            new ICallback<MyBaseResponse>() {

              @Override
              public void onSuccess(MyBaseResponse result) {
                // Only a reply with isSucc closes the screen. A rejected reply shows its msg and
                // keeps the inputs.
                if (result.isSucc()) {
                  toast("修改成功");
                  finish();
                } else {
                  toast(result.msg);
                }
              }

              @Override
              public void onFail(int code, String msg) {
                toast(msg);
              }
            });
  }
}

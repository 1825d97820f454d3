/*
 * Screen that confirms the signed-in user's bound phone by SMS code before moving on to the second
 * step of a change flow. The phone number comes from the account's user info and is shown masked.
 * "Get code" asks the server to send an SMS and starts a countdown on that button. "Next" or the
 * title's right button sends the entered code for checking, and success opens the next step with
 * the same type extra. The "type" extra also picks the page title.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.widget.SplitEditTextView;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.TimerUtil;

public class ModifyTheBoundMobileActivity extends BaseActivity {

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
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    SplitEditTextView etCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_get_Code)
    TextView tvGetCode;
    private String mobile;
    /**
     * Replaced by the "type" intent extra, which may be null; every comparison uses
     * "1".equals(mType), so null acts like any value other than "1".
     */
    private String mType = "";

    @Override
    protected void getIntentData(Intent intent) {
        mType = intent.getStringExtra("type");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modify_the_bound_mobile;
    }

    @Override
    protected void initViewsAndEvents() {
        // Type "1" labels the flow as a password change; any other type labels it as changing the
        // bound phone number.
        if ("1".equals(mType)) {
            centerTitle.setText("修改密码");
        } else {
            centerTitle.setText("修改绑定手机号");
        }
        rightTitle.setText("完成");
        rightTitle.setTextColor(Color.parseColor("#4DE894"));
        rightTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        rightTitle.setBackgroundResource(R.drawable.shape_btn_16radius_272b3f);
        // setPadding takes raw pixels, so this spacing does not scale with screen density.
        rightTitle.setPadding(32, 5, 32, 5);
        mobile = AccountManger.getInstance().getUserInfo().getUserVo().getMobile();
        // Keeps the first three and last four digits, e.g. "13812345678" becomes "138****5678"; a
        // number shorter than four characters makes substring throw.
        tvPhone.setText(mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and links the @OnClick method to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_back, R.id.tv_get_Code, R.id.tv_next, R.id.right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_get_Code:
                getCode();
                break;
            case R.id.tv_next:
            // Both the bottom "next" button and the title's "done" text run the same code check.
            case R.id.right_title:
                codeCheck();
                break;
            default:
        }
    }

    /**
     * Sends the entered code, the masked number's full value and event "verifyPhone" to the check
     * endpoint as a GET. Only a success reply opens part two, with mType passed through. The
     * activity then finishes, so Back skips this step. An empty code stops locally with a prompt
     * and no request.
     */
    private void codeCheck() {
        String code = etCode.getContent();
        if (StringUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/sms/checkSend"))
                .addParam("event", "verifyPhone")
                .addParam("captcha", code)
                .addParam("mobile", mobile)
                .build()
                .getAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse result) {
                        if (result.isSucc()) {
                            Goto.goChangePassPart2Activity(mActivity, mType);
                            finish();
                        } else {
                            toast(result.msg);
                        }
                    }

                    // A transport failure produces no message and leaves the screen unchanged.
                    @Override
                    public void onFail(int errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * Asks the server by POST to text a code to the stored mobile, using the same "verifyPhone"
     * event that codeCheck later sends. The server's message is shown either way. The countdown on
     * tvGetCode starts only when the reply reports success.
     */
    private void getCode() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/sms/aliSend"))
                .addParam("event", "verifyPhone")
                .addParam("mobile", mobile)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse result) {
                        if (result.isSucc()) {
                            toast(result.msg);
                            new TimerUtil(tvGetCode).timers();
                        } else {
                            toast(result.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {

                    }
                });
    }

    @Override
    protected boolean needStatusBarDarkText() {
        return true;
    }
}

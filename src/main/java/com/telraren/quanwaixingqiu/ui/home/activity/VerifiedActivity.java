/*
 * Runs a fixed chain. authorizeNow validates the form and asks for a certify id, faceVerify hands
 * that id to the Aliyun face SDK, and realAuthentica submits the same id once the check passes.
 * The only screen state is the checked flag: onClick flips it from the checkbox, and authorizeNow
 * reads it before any request is made. Each failure stops the chain with a toast or the failure
 * popup. That popup's retry button reruns authorizeNow from the start, so a retry revalidates the
 * form and requests a new certify id.
 */
package com.telraren.quanwaixingqiu.ui.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.aliyunface.api.ZIMFacade;
import com.aliyun.aliyunface.api.ZIMFacadeBuilder;
import com.aliyun.aliyunface.api.ZIMResponse;
import com.example.framwork.base.BaseGoto;
import com.example.framwork.utils.StringUtils;
import com.lxj.xpopup.XPopup;
import com.telraren.base.utils.ProgressUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.pop.VerifiedFailPopu;
import com.telraren.quanwaixingqiu.pop.VerifiedSucPopu;
import com.telraren.quanwaixingqiu.ui.home.bean.AliIdModel;
import com.telraren.quanwaixingqiu.widget.DrawableTextView;
import com.tencent.qcloud.tuicore.event.RealNameCertificationEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Real-name verification. After the name and ID number are filled in and the agreement accepted,
 * it gets a certify id from the server (/personCenter/gainCertifyId), then runs Aliyun face
 * verification. Only a passed face check submits /user/realAuthentica and posts
 * RealNameCertificationEvent; otherwise the failure popup is shown.
 */
public class VerifiedActivity extends BaseActivity {

    ImageView imgBack;
    RelativeLayout rlBack;
    TextView centerTitle;
    TextView rightTitle;
    View viewLine;
    LinearLayout llytTitle;
    EditText etRealName;
    EditText etIdCard;
    ImageView ivCheckbox;
    DrawableTextView dtvTxt;
    TextView tvAuthorizeNow;

    /**
     * False until the agreement checkbox is tapped; each tap inverts it and swaps the icon to
     * match.
     */
    private boolean checked;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_verified;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("实名认证");
        // The unchecked icon is set explicitly so the picture matches checked, which starts false.
        ivCheckbox.setImageResource(R.mipmap.ic_chebox_false);
        dtvTxt.setTitle(this, Color.parseColor("#272B3F"), true, true,
                "我已仔细阅读并同意「圈外实名认证服务协议」", new String[]{"「圈外实名认证服务协议」"})
                .setProtocolClickeListner((position, posTxt) -> queryAgreement());
    }

    /**
     * Dispatches clicks by view id; ids not listed here are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_checkbox:
                checked = !checked;
                ivCheckbox.setImageResource(checked ? R.mipmap.registered_icon_selected_pupo : R.mipmap.ic_chebox_false);
                break;
            case R.id.tv_authorize_now:
                authorizeNow();
                break;
        }
    }

    private void authorizeNow() {
        String realName = etRealName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        if (StringUtils.isEmpty(realName)) {
            toast("请输入真实姓名");
            return;
        }
        // Accepts exactly 18 characters: 17 digits followed by a digit, X or x. For example,
        // seventeen digits then X passes, while a 15-digit number fails. Only this character
        // pattern is checked here.
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            toast("请输入正确的身份证号");
            return;
        }
        if (!checked) {
            toast("请仔细阅读并同意「圈外实名认证服务协议」");
            return;
        }
        // The dialog covers only the certify-id request. Both callbacks dismiss it before
        // branching, so the face SDK screen opens without it.
        ProgressUtils.showDialog(this, "认证中...");
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_GAIN_CERTIFY_ID))
                .addParam("realName", realName)
                .addParam("idCard", idCard)
                .addParam("metaInfo", ZIMFacade.getMetaInfos(this))
                .build()
                .getAsync(new ICallback<MyBaseResponse<AliIdModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<AliIdModel> result) {
                        ProgressUtils.dissDialog();
                        // A successful response without a certify id is treated like an error and
                        // shows result.msg.
                        if (result.isSucc() && result.data != null && !StringUtils.isEmpty(result.data.getCertifyId())) {
                            faceVerify(result.data.getCertifyId());
                        } else {
                            toast(result.msg);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        ProgressUtils.dissDialog();
                        toast(msg);
                    }
                });
    }

    private void faceVerify(String certifyId) {
        ZIMFacade zimFacade = ZIMFacadeBuilder.create(this);
        zimFacade.verify(certifyId, true, response -> {
            // The result is handled on the UI thread, whichever thread delivers it, because both
            // branches show popups or start a request.
            runOnUiThread(() -> {
                // 1000 means the face check passed
                if (response.code == 1000) {
                    realAuthentica(certifyId);
                } else {
                    showFail(response);
                }
            });
            return true;
        });
    }

    private void realAuthentica(String certifyId) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_REAL_AUTHENTICA))
                .addParam("certifyId", certifyId)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse result) {
                        if (result.isSucc()) {
                            EventBus.getDefault().post(new RealNameCertificationEvent());
                            VerifiedSucPopu popu = new VerifiedSucPopu(mActivity, R.mipmap.ic_verifited_suc, "实名认证成功", "恭喜您,实名认证已通过!", "10分");
                            // The screen closes only when the success popup's button is pressed,
                            // not when the request returns.
                            popu.setOnItemRecertifyLisner(() -> finish());
                            new XPopup.Builder(mActivity).asCustom(popu).show();
                        } else {
                            toast(result.msg);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        toast(msg);
                    }
                });
    }

    private void showFail(ZIMResponse response) {
        // The SDK's reason text is embedded in the failure message.
        VerifiedFailPopu popu = new VerifiedFailPopu(mActivity, R.mipmap.ic_verifited_error, "0分", "未通过实名认证",
                "认证失败(" + response.reason + ")，请重新认证", "重新认证");
        // Retrying calls authorizeNow, which reads the fields and the checkbox again before
        // requesting a new id.
        popu.setOnItemRecertifyLisner(this::authorizeNow);
        new XPopup.Builder(mActivity).asCustom(popu).show();
    }

    private void queryAgreement() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/config/queryConfigByName"))
                .addParam("configName", "realNameAgreement")
                .build()
                .getAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse bean) {
                        if (bean.isSucc()) {
                            // The config value is converted with String.valueOf and passed to the
                            // web view together with the agreement title.
                            BaseGoto.toWebView(mActivity, "圈外实名认证服务协议", String.valueOf(bean.data));
                        } else {
                            toast(bean.msg);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }
}

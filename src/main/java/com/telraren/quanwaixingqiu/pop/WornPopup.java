/*
 * A centered consent dialog shown over an Activity, with links to two agreement texts and accept
 * and decline buttons. Each link calls queryConfigByName, which asks the server for the named
 * config and opens the returned content in a web view titled after that agreement. Declining
 * dismisses the dialog and then exits the app through AppManager. Accepting dismisses it and calls
 * OnItemWornPopupLisner.
 */
package com.telraren.quanwaixingqiu.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.example.framwork.base.BaseGoto;
import com.example.framwork.baseapp.AppManager;
import com.example.framwork.utils.ToastUtil;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 隐私弹窗
 */
public class WornPopup extends CenterPopupView {

    private TextView tvCancel, tvSubmit, tvRegistrationProtocol, tvRivacyProtocol;
    OnItemWornPopupLisner onItemWornPopupLisner;
    private Activity mContext;

    public WornPopup(Context context) {
        super(context);
        // A non-Activity context fails here with ClassCastException. The Activity is needed for
        // the request, the toasts, the web-view navigation and AppExit.
        mContext = (Activity) context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvCancel = findViewById(R.id.tv_cancel);
        tvSubmit = findViewById(R.id.tv_submit);
        tvRegistrationProtocol = findViewById(R.id.tv_registration_protocol);
        tvRivacyProtocol = findViewById(R.id.tv_rivacy_protocol);

        tvRegistrationProtocol.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each link passes a config name, which queryConfigByName also uses to pick the
                // page title.
                queryConfigByName("registrationAgreement");
            }
        });

        tvRivacyProtocol.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                queryConfigByName("privacyAgreement");
            }
        });

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining ends the app: AppExit runs with the flag true right after the dialog
                // is dismissed.
                dismiss();
                AppManager.getAppManager().AppExit(mContext, true);
            }
        });

        tvSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting only closes the dialog and notifies the listener; with no listener
                // set, nothing else happens.
                dismiss();
                if (onItemWornPopupLisner != null) {
                    onItemWornPopupLisner.onWornPopup();
                }
            }
        });
    }

    public void setOnItemWornPopupLisner(OnItemWornPopupLisner onItemWornPopupLisner) {
        this.onItemWornPopupLisner = onItemWornPopupLisner;
    }

    /**
     * Sends an asynchronous GET to the config endpoint with configName as a parameter, and the
     * result arrives in one of the two callbacks below.
     */
    private void queryConfigByName(final String configName) {
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/config/queryConfigByName"))
                .addParam("configName", configName)
                .build().getAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse response) {
                if (response.isSucc()) {
                    String name = "";
                    // Only registrationAgreement maps to the user-agreement title. Any other name,
                    // privacyAgreement included, gets the privacy-policy title.
                    if ("registrationAgreement".equals(configName)) {
                        name = "用户协议";
                    } else {
                        name = "隐私政策";
                    }
                    // response.data is turned into a string with String.valueOf and passed to the
                    // web view as its source, along with a white bar color and a black back icon.
                    BaseGoto.toWebView(mContext, name, String.valueOf(response.data), R.color.white, R.mipmap.ic_back_black, false);
                } else {
                    // A response that arrives but is not marked successful shows the server's
                    // message. Transport failures go to onFail, which shows its error text.
                    ToastUtil.show(mContext, response.msg);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtil.show(mContext, msg);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_worn;
    }

    public interface OnItemWornPopupLisner {
        void onWornPopup();
    }
}

/*
 * Bottom sheet offering two ways to create a circle. The online choice closes the sheet and opens
 * the online creation screen straight away. The offline choice first posts a request for the
 * user's authentication info. It opens the offline creation screen only when both the professional
 * certification and real-name verification values are at least 10, and otherwise shows a prompt.
 */
package com.telraren.quanwaixingqiu.pop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.ui.home.bean.AuthenticaInfoBean;
import com.example.framwork.utils.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;

public class CreateAcirclePopu extends BottomPopupView {

    private ImageView iv_close;

    private Activity context;
    private TextView tv_offline_circle;
    private TextView tv_online_circle;

    public CreateAcirclePopu(@NonNull Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_create_acile_popu;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView view = findViewById(R.id.iv_close);
        tv_online_circle = findViewById(R.id.tv_online_circle);
        tv_offline_circle = findViewById(R.id.tv_offline_circle);
        tv_online_circle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then starts the screen from the stored Activity.
                dismiss();
                Goto.goCreateAnOnlineCircleActivity(context);
            }
        });

        tv_offline_circle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet stays open while the check runs and is closed in the reply handler.
                getMineAuthenticationInfo();
            }
        });


        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void getMineAuthenticationInfo() {
        ProRequest.get(context)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/authenticaInfo"))
                .build().postAsync(new ICallback<MyBaseResponse<AuthenticaInfoBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<AuthenticaInfoBean> data) {
                if (data != null && data.data != null) {
                    AuthenticaInfoBean userAuthentication = data.data;
                    // Both values must reach 10; for example, professional 10 with real-name 5
                    // only shows the prompt.
                    if (userAuthentication.professionalCertification >= 10 && userAuthentication.realVerification >= 10) {
                        Goto.goCreateAnOfflineActivity(context);
                    } else {
                        ToastUtil.show(context, "请先完成实名认证和职业认证");
                    }
                }
                // Any successful reply closes the sheet, including one without data, while a
                // failed request leaves it open.
                dismiss();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }
}

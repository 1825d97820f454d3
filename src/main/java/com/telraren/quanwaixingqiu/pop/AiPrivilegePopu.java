/*
 * Centered dialog that shows a score and, depending on that score, either a photo-taking button or
 * an info text that can open a rules page. The constructor fixes mType from the score, and
 * onCreate uses both to decide which views are visible. Tapping the info text requests a named
 * config from the server and, on success, replaces this dialog with a SignRulePopup showing the
 * returned text.
 */
package com.telraren.quanwaixingqiu.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.example.framwork.utils.ToastUtil;
import com.lxj.xpopup.core.CenterPopupView;

public class AiPrivilegePopu extends CenterPopupView {
    private ImageView ivIcon, ivDelete;
    private TextView tvRecertify, tv_at_tips, tvFraction, tvTips, tvTips01;
    private int score;
    private int mType;

    OnItemTakePhotoLisner onItemTakePhotoLisner;

    private final Activity context;

    public AiPrivilegePopu(@NonNull Activity context, int score) {
        super(context);
        this.context = context;
        // Scores of 10 or more give mType 2 and lower scores give mType 1; for example, 12 gives 2
        // and 9 gives 1.
        this.score = score;
        if (score >= 10) {
            mType = 2;
        } else {
            mType = 1;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivIcon = findViewById(R.id.iv_icon);
        ivDelete = findViewById(R.id.iv_delete);
        tvRecertify = findViewById(R.id.tv_recertify);
        tvFraction = findViewById(R.id.tv_fraction);
        tvTips = findViewById(R.id.tv_tips);
        tv_at_tips = findViewById(R.id.tv_at_tips);
        tvTips01 = findViewById(R.id.tv_tips01);
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvRecertify.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing, not even dismiss; with one, the
                // dialog closes before onTake is called.
                if (onItemTakePhotoLisner != null) {
                    dismiss();
                    onItemTakePhotoLisner.onTake();
                }
            }
        });

        tvFraction.setText(score + "分");
        // Because mType follows the same threshold, a score of 10 or more shows tvTips and
        // tv_at_tips and hides the button, while a lower score shows only the button.
        if (score < 10) {
            tvTips.setVisibility(GONE);
        } else {
            tvTips.setVisibility(VISIBLE);
        }
        if (mType == 1) {
            tvRecertify.setVisibility(VISIBLE);
            tv_at_tips.setVisibility(GONE);
        } else {
            tv_at_tips.setVisibility(VISIBLE);
            tvRecertify.setVisibility(GONE);
        }

        // The rules lookup can only be reached while tvTips is visible, that is, for scores of 10
        // or more.
        tvTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                queryConfigByName("aiteRule");
            }
        });

    }

    /**
     * Fetches a named config text and shows it in a SignRulePopup. A non-success response shows
     * its msg as a toast, and onFail also shows its msg as a toast.
     */
    private void queryConfigByName(final String configName) {
        ProRequest.get(context).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/config/queryConfigByName"))
                .addParam("configName", configName)
                .build()
                .getAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse response) {

                        if (response.isSucc()) {
                            // This dialog is dismissed first, and the new popup is anchored at the
                            // screen centre against this popup's root view.
                            dismiss();
                            SignRulePopup popup = new SignRulePopup(context);
                            // String.valueOf turns a null data field into the text "null" rather
                            // than throwing.
                            popup.setWvView(String.valueOf(response.data));
                            popup.setTitle("艾特权介绍");
                            popup.showAtLocation(AiPrivilegePopu.this.getRootView(), Gravity.CENTER, 0, 0);
                        } else {
                            ToastUtil.show(context, response.msg);
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        ToastUtil.show(context, msg);
                    }
                });
    }


    public void setOnItemTakePhotoLisner(OnItemTakePhotoLisner onItemTakePhotoLisner) {
        this.onItemTakePhotoLisner = onItemTakePhotoLisner;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_ai_privilege;
    }

    public interface OnItemTakePhotoLisner {
        void onTake();
    }


}

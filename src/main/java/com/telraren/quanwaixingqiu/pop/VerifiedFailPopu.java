/*
 * A centered dialog for a failed verification, built from item_verifies_fail_popu with an icon,
 * three text lines and an optional retry button. Values come in through the six-argument
 * constructor and are applied in onCreate once the views exist. Both the close icon and the retry
 * button dismiss the popup. A retry tap calls OnItemRecertifyLisner first, and the dismissal then
 * reaches onDismiss, which calls OnDismissLisner.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.example.framwork.utils.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class VerifiedFailPopu extends CenterPopupView {

    private ImageView ivIcon, ivDelete;
    private TextView tvRecertify, tvFraction, tvTips, tvTips01;
    private String recertify, fraction, tips, content;
    OnItemRecertifyLisner onItemRecertifyLisner;
    OnDismissLisner onDismissLisner;
    private int icon;

    /**
     * Leaves all strings null and icon 0; only the six-argument constructor supplies content.
     */
    public VerifiedFailPopu(Context context) {
        super(context);
    }

    public VerifiedFailPopu(Context context, int icon, String fraction, String tips, String content, String recertify) {
        super(context);
        this.icon = icon;
        this.fraction = fraction;
        this.tips = tips;
        this.content = content;
        this.recertify = recertify;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivIcon = findViewById(R.id.iv_icon);
        ivDelete = findViewById(R.id.iv_delete);
        tvRecertify = findViewById(R.id.tv_recertify);
        tvFraction = findViewById(R.id.tv_fraction);
        tvTips = findViewById(R.id.tv_tips);
        tvTips01 = findViewById(R.id.tv_tips01);

        // tips decides whether any content is set: the icon, content and fraction are applied only
        // together with a non-empty tips.
        if (!StringUtils.isEmpty(tips)) {
            ivIcon.setImageResource(icon);
            tvTips.setText(tips);
            tvTips01.setText(content);
            tvFraction.setText(fraction);
        }
        // With no button label the retry button is set to GONE, so the close icon remains the only
        // button.
        if (StringUtils.isEmpty(recertify)) {
            tvRecertify.setVisibility(View.GONE);
        } else {
            tvRecertify.setText(recertify);
            tvRecertify.setVisibility(View.VISIBLE);
        }

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvRecertify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry listener runs before dismiss, so it is called ahead of
                // OnDismissLisner.
                if (onItemRecertifyLisner != null) {
                    onItemRecertifyLisner.onRecertify();
                }
                dismiss();
            }
        });

    }

    public void setOnItemRecertifyLisner(OnItemRecertifyLisner onItemRecertifyLisner) {
        this.onItemRecertifyLisner = onItemRecertifyLisner;
    }

    public void setOnDismissLisner(OnDismissLisner onDismissLisner) {
        this.onDismissLisner = onDismissLisner;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (onDismissLisner != null) {
            onDismissLisner.dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_verifies_fail_popu;
    }

    public interface OnItemRecertifyLisner {
        void onRecertify();
    }

    public interface OnDismissLisner {
        void dismiss();
    }
}

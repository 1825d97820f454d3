/*
 * A centered dialog that reports a failed verification, using an icon, texts, a button label and
 * colors chosen by the caller. The constructor only stores its arguments; onCreate, run when the
 * popup view is built, looks up the views and applies those values. Both the optional retry button
 * and the close icon dismiss the popup, and the dismissal reaches onDismiss, which forwards to
 * OnDismissLisner. A retry tap therefore fires OnItemRecertifyLisner first and OnDismissLisner
 * after it.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.example.framwork.utils.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 验证失败
 */
public class VerifiedErrorPopu extends CenterPopupView {

    private ImageView ivIcon, ivDelete;
    private TextView tvRecertify, tvFraction, tvTips, tvTips01;
    private String recertify, fraction, tips, content;
    OnItemRecertifyLisner onItemRecertifyLisner;
    OnDismissLisner onDismissLisner;
    /**
     * icon, bg and dialog_bg are drawable resource ids. textColor is a resolved color value, not a
     * resource id, because it goes straight to setTextColor.
     */
    private int icon, bg, textColor, dialog_bg;

    public VerifiedErrorPopu(Context context, int icon, String fraction, String tips, String content
            , String recertify, int background, int textColor, int dialog_bg) {
        super(context);
        this.icon = icon;
        this.fraction = fraction;
        this.tips = tips;
        this.content = content;
        this.recertify = recertify;
        this.bg = background;
        this.textColor = textColor;
        this.dialog_bg = dialog_bg;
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
        RelativeLayout rl_root = findViewById(R.id.rl_root);

        // dialog_bg skins the whole dialog root, while bg colors only the retry button.
        rl_root.setBackgroundResource(dialog_bg);
        tvRecertify.setTextColor(textColor);
        tvRecertify.setBackgroundResource(bg);

        // The icon, both message lines and the fraction text are all gated on tips. With empty
        // tips none of them is set, even if content or fraction was given, so the layout's own
        // defaults show.
        if (!StringUtils.isEmpty(tips)) {
            ivIcon.setImageResource(icon);
            tvTips.setText(tips);
            tvTips01.setText(content);
            tvFraction.setText(fraction);
        }
        // An empty button label hides the retry button entirely, which leaves the close icon as
        // the only button.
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
                // The listener runs before dismiss, so it is called while the popup is still
                // showing.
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

    /**
     * Reached after dismiss() from either button, so OnDismissLisner is told about both the close
     * and the retry path.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (onDismissLisner != null) {
            onDismissLisner.dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_verifieserror_popu;
    }

    public interface OnItemRecertifyLisner {
        void onRecertify();
    }

    public interface OnDismissLisner {
        void dismiss();
    }
}

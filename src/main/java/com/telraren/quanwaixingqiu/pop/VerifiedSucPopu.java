/*
 * A centered success dialog with an icon, a title, a content line and a fraction text, all filled
 * in onCreate from the constructor's values. It has only a close icon. Closing the popup leads to
 * onDismiss, which calls OnItemRecertifyLisner, so here that listener works as a closed-callback
 * rather than a button handler.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.example.framwork.utils.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 验证成功弹窗
 */
public class VerifiedSucPopu extends CenterPopupView {

    private ImageView ivIcon, ivDelete;
    private TextView tvFraction, tvTips, tvContent;
    private String tips, content, fraction;
    OnItemRecertifyLisner onItemRecertifyLisner;
    private int icon;

    public VerifiedSucPopu(Context context) {
        super(context);
    }

    public VerifiedSucPopu(Context context, int icon, String tips, String content, String fraction) {
        super(context);
        this.icon = icon;
        this.tips = tips;
        this.content = content;
        this.fraction = fraction;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivDelete = findViewById(R.id.iv_delete);
        ivIcon = findViewById(R.id.iv_icon);
        tvFraction = findViewById(R.id.tv_fraction);
        tvTips = findViewById(R.id.tv_tips);
        tvContent = findViewById(R.id.tv_content);

        // Nothing is set unless tips is non-empty, and the icon, content and fraction depend on it
        // too.
        if (!StringUtils.isEmpty(tips)) {
            ivIcon.setImageResource(icon);
            tvTips.setText(tips);
            tvContent.setText(content);
            tvFraction.setText(fraction);
        }

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Runs after dismiss() from the close icon, so the listener fires each time the dialog is
     * closed that way.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (onItemRecertifyLisner != null) {
            onItemRecertifyLisner.onRecertify();
        }
    }

    public void setOnItemRecertifyLisner(OnItemRecertifyLisner onItemRecertifyLisner) {
        this.onItemRecertifyLisner = onItemRecertifyLisner;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_verifies_popu;
    }

    public interface OnItemRecertifyLisner {
        void onRecertify();
    }
}

/*
 * Bottom sheet offering WeChat, circle and save share buttons plus a close button. Each share
 * button calls the matching listener method if a listener is set, then dismisses the sheet. The
 * save button can be hidden through a setter before the sheet is built.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.lxj.xpopup.core.BottomPopupView;

public class SharingChannelPopu extends BottomPopupView {

    public interface OnSharingChannelListener {
        void wechat();
        void circle();
        void save();
        void close();
    }

    private OnSharingChannelListener onSharingChannelListener;

    public void setOnSharingChannelListener(OnSharingChannelListener onSharingChannelListener) {
        this.onSharingChannelListener = onSharingChannelListener;
    }

    private TextView tvShareWechat;
    private TextView tvShareCircle;
    private TextView tvShareSave;
    /**
     * A TextView despite its name.
     */
    private TextView ivClose;


    /**
     * Read only in onCreate, so the setter has to be called before the sheet is created to take
     * effect.
     */
    private boolean shareSaveBtnShouldVisible = true;

    public SharingChannelPopu(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_sharing_channel_popu;
    }

    public void setShareSaveBtnShouldVisible(boolean shouldVisible) {
        shareSaveBtnShouldVisible = shouldVisible;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvShareWechat = findViewById(R.id.tv_share_wechat);
        tvShareCircle = findViewById(R.id.tv_share_circle);
        tvShareSave = findViewById(R.id.tv_share_save);
        // GONE also removes the space the button would take up.
        tvShareSave.setVisibility(shareSaveBtnShouldVisible ? VISIBLE : GONE);
        ivClose = findViewById(R.id.iv_close);
        tvShareWechat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss. With no listener set, the click only closes
                // the sheet.
                if (onSharingChannelListener != null) {
                    onSharingChannelListener.wechat();
                }
                dismiss();
            }
        });
        tvShareCircle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSharingChannelListener != null) {
                    onSharingChannelListener.circle();
                }
                dismiss();
            }
        });
        tvShareSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSharingChannelListener != null) {
                    onSharingChannelListener.save();
                }
                dismiss();
            }
        });
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the sheet without calling the listener.
                dismiss();
            }
        });
    }
}

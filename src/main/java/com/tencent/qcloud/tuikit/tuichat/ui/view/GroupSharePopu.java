/*
 * Shows a bottom sheet with seven share targets and a close area. Each target's click handler
 * calls one method on the registered listener, if there is one, and then dismisses the sheet. The
 * close area only dismisses. The listener field is read when a tap happens, not when the handlers
 * are attached, so it may be set before or after the popup is shown.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.qcloud.tuikit.tuichat.R;

public class GroupSharePopu extends BottomPopupView {
    /**
     * Stays null until the setter is called. Every handler checks it for null, so without a
     * listener a tap simply closes the sheet.
     */
    private OnGroupShareListener onGroupShareerListener;

    /**
     * Replaces any earlier listener. Because the handlers read the field on each click, a listener
     * set after the popup is shown still takes effect.
     */
    public void setOnGroupMangerListener(OnGroupShareListener onGroupShareerListener) {
        this.onGroupShareerListener = onGroupShareerListener;
    }

    public GroupSharePopu(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain every id looked up in onCreate. If any lookup returns null, the
        // following setOnClickListener call throws.
        return R.layout.item_group_share_popu;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_qy = findViewById(R.id.tv_qy);
        TextView tv_wx = findViewById(R.id.tv_wx);
        TextView tv_pyq = findViewById(R.id.tv_pyq);
        TextView tv_wb = findViewById(R.id.tv_wb);
        TextView tv_qq = findViewById(R.id.tv_qq);
        TextView tv_qqkj = findViewById(R.id.tv_qqkj);
        TextView tv_lj = findViewById(R.id.tv_lj);
        // The tv_qy label is wired to circleFriends. In this handler and the others below, dismiss
        // runs whether or not a listener is present.
        tv_qy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGroupShareerListener != null) {
                    onGroupShareerListener.circleFriends();
                }
                dismiss();
            }
        });
        tv_wx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGroupShareerListener != null) {
                    onGroupShareerListener.weChat();
                }
                dismiss();
            }
        });
        tv_pyq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGroupShareerListener != null) {
                    onGroupShareerListener.circle();
                }
                dismiss();
            }
        });
        tv_wb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGroupShareerListener != null) {
                    onGroupShareerListener.weibo();
                }
                dismiss();
            }
        });
        tv_qq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGroupShareerListener != null) {
                    onGroupShareerListener.qq();
                }
                dismiss();
            }
        });
        tv_qqkj.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGroupShareerListener != null) {
                    onGroupShareerListener.qqSpace();
                }
                dismiss();
            }
        });

        tv_lj.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onGroupShareerListener != null) {
                    onGroupShareerListener.link();
                }
                dismiss();
            }
        });


        // The close area is the one control that dismisses without calling the listener.
        LinearLayout viewClose = findViewById(R.id.view_close);
        viewClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Has one callback per share label. Each callback runs at most once per tap, on the UI thread
     * that delivers the click, just before the sheet dismisses.
     */
    public interface OnGroupShareListener {
        void circleFriends();//企业号
        void weChat();//微信
        void circle();//朋友圈
        void weibo();//微博
        void qq();//qq
        void qqSpace();//qq空间
        void link();//链接
    }
}

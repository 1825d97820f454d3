/*
 * A bottom sheet of group actions built on XPopup's BottomPopupView, whose options depend on
 * whether the viewer owns the group. getImplLayoutId supplies the layout, and onCreate sets
 * visibility and wires each option to one OnGroupMangerListener method. Every option click
 * dismisses the sheet afterwards. Handlers read the listener field when clicked, so it can be set
 * before or after showing; with none set, taps only close the sheet.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.qcloud.tuikit.tuichat.R;

public class GroupMangerPopu extends BottomPopupView {
    /**
     * Set once in the constructor and read only in onCreate, so a different role needs a new
     * popup.
     */
    private final boolean isGroupOwner;

    private OnGroupMangerListener onGroupMangerListener;

    public void setOnGroupMangerListener(OnGroupMangerListener onGroupMangerListener) {
        this.onGroupMangerListener = onGroupMangerListener;

    }

    public GroupMangerPopu(@NonNull Context context, boolean isGroupOwner) {
        super(context);
        this.isGroupOwner = isGroupOwner;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_group_manger_popu;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_user_type = findViewById(R.id.tv_user_type);
        TextView tv_collect_coins = findViewById(R.id.tv_collect_coins);
        TextView tv_not_disturb = findViewById(R.id.tv_not_disturb);
        TextView tv_disband = findViewById(R.id.tv_disband);
        TextView tv_report = findViewById(R.id.tv_report);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_cancel_participation = findViewById(R.id.tv_cancel_registration);
        // Owners get the owner label and the coin-collection option and lose cancel registration;
        // others get the reverse and also lose disband. Do-not-disturb, report and cancel keep
        // their layout visibility in both cases.
        if (isGroupOwner) {
            tv_user_type.setText("房主");
            tv_collect_coins.setVisibility(View.VISIBLE);
            tv_cancel_participation.setVisibility(View.GONE);
        } else {
            tv_cancel_participation.setVisibility(View.VISIBLE);
            tv_disband.setVisibility(View.GONE);
            tv_user_type.setText("报名人员");
            tv_collect_coins.setVisibility(View.GONE);
        }
        tv_collect_coins.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGroupMangerListener != null) {
                    onGroupMangerListener.collectCoins();
                }
                // Dismissal runs whether or not a listener is set, and it runs after the callback
                // returns.
                GroupMangerPopu.this.dismiss();
            }
        });
        tv_not_disturb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGroupMangerListener != null) {
                    onGroupMangerListener.notDisturb();
                }
                GroupMangerPopu.this.dismiss();
            }
        });
        tv_disband.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGroupMangerListener != null) {
                    onGroupMangerListener.disband();
                }
                GroupMangerPopu.this.dismiss();
            }
        });
        tv_report.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGroupMangerListener != null) {
                    onGroupMangerListener.report();
                }
                GroupMangerPopu.this.dismiss();
            }
        });

        tv_cancel_participation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGroupMangerListener != null) {
                    onGroupMangerListener.cancelRegistration();
                }
                GroupMangerPopu.this.dismiss();
            }
        });

        // The plain cancel option closes the sheet without calling the listener.
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupMangerPopu.this.dismiss();
            }
        });

    }

    /**
     * One method per option and none takes arguments, so an implementer must already hold whatever
     * group it acts on.
     */
    public interface OnGroupMangerListener {

        void collectCoins();

        void disband();

        void notDisturb();

        void report();

        void cancelRegistration();

    }
}

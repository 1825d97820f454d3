/*
 * Shows a bottom sheet of three item actions plus a cancel row, and forwards whichever action is
 * tapped to a single OnItemOnclick callback before closing. The caller passes the current pin
 * state as top when constructing the popup and registers the callback with setOnItemOnclick. The
 * callback is read at tap time, so it may be set before or after the popup is shown.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.lxj.xpopup.core.BottomPopupView;

public class DynamicPopup extends BottomPopupView {

    private TextView tvTop;
    private TextView tvQuanxian;
    private TextView tvDelete;
    private TextView tvCansel;
    OnItemOnclick onItemOnclick;
    /**
     * Pin state supplied by the caller; only zero versus non-zero matters, and it decides the top
     * row's label in onCreate.
     */
    private final int top;

    public DynamicPopup(Context context, int top) {
        super(context);
        this.top = top;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTop = findViewById(R.id.tv_top);
        tvQuanxian = findViewById(R.id.tv_quanxian);
        tvDelete = findViewById(R.id.tv_delete);
        tvCansel = findViewById(R.id.tv_cansel);
        tvCansel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback registered the tap is ignored and the popup stays open;
                // dismissal happens only after the callback returns, and the other two action rows
                // follow the same rule.
                if (onItemOnclick != null) {
                    onItemOnclick.onTop();
                    dismiss();
                }
            }
        });

        tvQuanxian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemOnclick != null) {
                    onItemOnclick.onQuanxian();
                    dismiss();
                }
            }
        });
        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemOnclick != null) {
                    onItemOnclick.onDelete();
                    dismiss();
                }
            }
        });
        // For example, top 0 shows the first label, while 1 or any other value shows the second
        // label.
        if (top == 0) {
            tvTop.setText("置顶");
        } else {
            tvTop.setText("取消置顶");
        }
    }

    public void setOnItemOnclick(OnItemOnclick onItemOnclick) {
        this.onItemOnclick = onItemOnclick;
    }

    public interface OnItemOnclick {
        void onTop();

        void onQuanxian();

        void onDelete();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_dynamic_popu_layout;
    }
}

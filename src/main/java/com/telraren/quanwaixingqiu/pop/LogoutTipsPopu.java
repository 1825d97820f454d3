/*
 * Centered confirmation dialog with cancel and confirm buttons; cancel closes it, and confirm only
 * notifies the listener.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.lxj.xpopup.core.CenterPopupView;

public class LogoutTipsPopu extends CenterPopupView {
    private TextView tvCansel;
    private TextView tvOk;

    private OnItemMyOnclick onItemMyOnclick;

    public LogoutTipsPopu(Context context) {
        super(context);

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvCansel = findViewById(R.id.tv_cansel);
        tvOk = findViewById(R.id.tv_ok);

        tvCansel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, nothing happens. This handler does not dismiss the dialog,
                // so closing it after confirmation is left to the listener.
                if (onItemMyOnclick != null) {
                    onItemMyOnclick.onOk();
                }
            }
        });
    }

    public void setOnItemMyOnclick(OnItemMyOnclick onItemMyOnclick) {
        this.onItemMyOnclick = onItemMyOnclick;
    }

    public interface OnItemMyOnclick {
        public void onOk();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_logout_popu;
    }


}

/*
 * Shows a bottom sheet of actions on another user's post: a chat row, a follow row, a report row
 * and cancel. The follow row's label and top icon come from the isFocusOn flag passed at
 * construction and are not updated after onCreate. Chat and follow taps go to an optional
 * OnDynamicmenuListener, while the report row opens the report page itself using the stored
 * context and id. Each row dismisses the sheet after its action.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.Goto;
import com.lxj.xpopup.core.BottomPopupView;

public class DynamicmenuPopu extends BottomPopupView {

    private TextView tvTop;
    private TextView tvQuanxian;
    private TextView tvDelete;
    private TextView tvCansel;
    private boolean isFocusOn = false;
    private Context context;
    /**
     * Identifier passed unchanged to the report page.
     */
    private final String id;

    public interface OnDynamicmenuListener {

        void chat();

        void focusOn();
    }

    private OnDynamicmenuListener onDynamicmenuListener;

    public DynamicmenuPopu(Context context, String id, boolean isFocusOn) {
        super(context);
        this.context = context;
        this.id = id;
        this.isFocusOn = isFocusOn;
    }

    public void setOnDynamicmenuListener(OnDynamicmenuListener onDynamicmenuListener) {
        this.onDynamicmenuListener = onDynamicmenuListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTop = findViewById(R.id.tv_top);
        tvQuanxian = findViewById(R.id.tv_quanxian);
        tvDelete = findViewById(R.id.tv_delete);
        tvCansel = findViewById(R.id.tv_cansel);
        // The drawable is set in the top slot of the compound drawables, so the icon sits above
        // the text; the follow state decides which icon is used.
        if (isFocusOn) {
            tvQuanxian.setText("已关注");
            tvQuanxian.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, R.mipmap.ic_dynemic_follow_red, 0, 0);
        } else {
            tvQuanxian.setText("关注");
            tvQuanxian.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_dynemic_follow_icon, 0, 0);
        }

        tvCansel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the report page with the fixed arguments 1 and 0 plus this popup's id,
                // without involving the listener.
                Goto.goReportPageActivity(context, 1, id,0);
                dismiss();
            }
        });
        tvTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDynamicmenuListener != null) {
                    onDynamicmenuListener.chat();
                }

                dismiss();
            }
        });
        tvQuanxian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDynamicmenuListener != null) {
                    // The listener receives no state, so it has to know from its own copy of
                    // isFocusOn whether this tap follows or unfollows.
                    onDynamicmenuListener.focusOn();
                }

                dismiss();
            }
        });


    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_dynamic_menue_popu_layout;
    }
}

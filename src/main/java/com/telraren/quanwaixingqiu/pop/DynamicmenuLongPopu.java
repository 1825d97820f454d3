/*
 * Shows a bottom sheet with a report row, a delete row and cancel, and reports taps to an optional
 * OnDynamicmenuListener. The type given at construction picks the report row's label and is also
 * handed back through report(type), so the listener can tell which mode the sheet was opened in.
 * Every action row closes the sheet whether or not a listener is set.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.lxj.xpopup.core.BottomPopupView;

public class DynamicmenuLongPopu extends BottomPopupView {

    private TextView tvReport;
    private TextView tvDelete;
    private TextView tvCansel;
    private Context context;
    /**
     * Mode flag; 1 selects the alternate label for the report row, and any other value selects the
     * default one.
     */
    private final int type;

    public interface OnDynamicmenuListener {
        void report(int type);

        void delete();
    }

    private OnDynamicmenuListener onDynamicmenuListener;

    public void setOnDynamicmenuListener(OnDynamicmenuListener onDynamicmenuListener) {
        this.onDynamicmenuListener = onDynamicmenuListener;
    }

    public DynamicmenuLongPopu(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvReport = findViewById(R.id.tv_report);
        tvDelete = findViewById(R.id.tv_delete);
        tvCansel = findViewById(R.id.tv_cansel);

        if (type == 1) {
            tvReport.setText("删除");
        } else {
            tvReport.setText("举报");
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
                // The listener is optional; the dismiss below runs either way, so a tap always
                // closes the sheet.
                if (onDynamicmenuListener != null) {
                    onDynamicmenuListener.delete();
                }

                dismiss();
            }
        });
        tvReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDynamicmenuListener != null) {
                    // Passes the same type that chose the label, so a sheet built with type 1
                    // calls report(1).
                    onDynamicmenuListener.report(type);
                }

                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_dynamic_long_popu_layout;
    }
}

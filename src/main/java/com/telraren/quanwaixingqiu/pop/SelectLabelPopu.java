/*
 * Bottom sheet that shows job types on a wheel by their parent names and, on confirm, reports only
 * the chosen wheel index to the listener before closing; cancel just closes.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.home.bean.TypeOfJobsBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class SelectLabelPopu extends BottomPopupView {

    /**
     * Job types in wheel order; the reported index refers to this order.
     */
    private final List<TypeOfJobsBean> data;

    public interface OnSelectLabel {
        void onSelectLabel(int index);
    }

    private OnSelectLabel onSelectLabel;

    public void setOnSelectLabel(OnSelectLabel onSelectLabel) {
        this.onSelectLabel = onSelectLabel;
    }

    /**
     * Parent names copied from data in the same order, so entry i on the wheel is data.get(i).
     */
    private List<String> selects = new ArrayList<>();
    private WheelView wvView;
    private TextView tvCansel;
    private TextView tvConfirm;

    public SelectLabelPopu(Context context, List<TypeOfJobsBean> data) {
        super(context);
        this.data = data;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_select_popu;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvCansel = findViewById(R.id.tv_cansel);
        tvConfirm = findViewById(R.id.tv_confirm);
        wvView = findViewById(R.id.wv_view);
        wvView.setCyclic(false);
        wvView.setDividerWidth(0);
        wvView.setItemsVisibleCount(5);
        wvView.setTextColorCenter(Color.parseColor("#333333"));
        wvView.setTextColorOut(Color.parseColor("#BFBFBF"));

        for (int i = 0; i < data.size(); i++) {
            // Each wheel entry shows getParentName of the matching job type.
            selects.add(data.get(i).getParentName());
        }

        wvView.setAdapter(new ArrayWheelAdapter(selects));
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index is passed on, so the caller must map it back through the same
                // list it gave the constructor.
                int currentItem = wvView.getCurrentItem();
                if (onSelectLabel != null) {
                    onSelectLabel.onSelectLabel(currentItem);
                }
                // Closes whether or not a listener is set.
                dismiss();
            }
        });
        tvCansel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

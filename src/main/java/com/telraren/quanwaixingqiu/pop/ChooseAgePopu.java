/*
 * Bottom sheet with one wheel listing every age from min to max, each labelled with the 岁 suffix;
 * the second wheel of the shared layout is hidden. Confirming passes the selected label, suffix
 * included, to OnSelectListener and closes the sheet.
 */
package com.telraren.quanwaixingqiu.pop;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.telraren.quanwaixingqiu.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

/**
 * 选择年龄
 */
public class ChooseAgePopu extends BottomPopupView {

    private final int max;
    private final int min;
    private Activity context;

    private ArrayList<String> maxList;

    private ArrayList<String> minList;

    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public ChooseAgePopu(@NonNull Activity context, int min, int max) {
        super(context);
        this.context = context;
        this.max = max;
        this.min = min;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_choose_age_popu;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        maxList = new ArrayList<>();
        // Both bounds are included: min 18 and max 20 give 18岁, 19岁 and 20岁. A min greater than
        // max gives an empty wheel.
        for (int i = min; i <= max; i++) {
            maxList.add(i + "岁");
        }

        WheelView maxView = findViewById(R.id.max);
        WheelView minView = findViewById(R.id.min);
        minView.setVisibility(GONE);
        maxView.setAdapter(new ArrayWheelAdapter(maxList));


        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectListener != null) {
                    // The wheel position indexes maxList directly, so the listener gets a string
                    // like 19岁 rather than a number. With no listener set, the tap does nothing.
                    onSelectListener.onSelect(maxList.get(maxView.getCurrentItem()));
                    dismiss();
                }
            }
        });
    }


    public interface OnSelectListener {
        public void onSelect(String age);
    }
}

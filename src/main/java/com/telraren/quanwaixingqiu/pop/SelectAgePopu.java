package com.telraren.quanwaixingqiu.pop;

import android.content.Context;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.telraren.quanwaixingqiu.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an age range. Both wheels list ages min..max (inclusive); the minimum starts at min, the
 * maximum at max. Confirm passes both labels (with "岁") to the listener and then dismisses; the
 * caller checks that min is not above max.
 */
public class SelectAgePopu extends BottomPopupView {
    private final int min;
    private final int max;
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(String minAge, String maxAge);
    }

    public SelectAgePopu(Context context, int min, int max) {
        super(context);
        this.min = min;
        this.max = max;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        List<String> ages = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            ages.add(i + "岁");
        }
        WheelView minView = findViewById(R.id.min);
        WheelView maxView = findViewById(R.id.max);
        minView.setAdapter(new ArrayWheelAdapter<>(ages));
        maxView.setAdapter(new ArrayWheelAdapter<>(ages));
        minView.setCurrentItem(0);
        maxView.setCurrentItem(ages.size() - 1);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (onSelectListener != null && !ages.isEmpty()) {
                onSelectListener.onSelect(ages.get(minView.getCurrentItem()), ages.get(maxView.getCurrentItem()));
            }
            dismiss();
        });
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected int getImplLayoutId() {
        // Layout shared with ChooseAgePopu; both wheels are used here
        return R.layout.item_choose_age_popu;
    }
}

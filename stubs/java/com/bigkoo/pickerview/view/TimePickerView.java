// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview, not served): a date/time picker shown
// at the bottom of the screen in a Dialog. It holds the custom layout (if set) above wheels for
// year, month, day, hour, minute and second (those not asked for are hidden), kept inside the range
// date; it starts at the current time. returnData() hands the wheels' date to the listener. Without a
// custom layout, the library's own bar (取消 / 确定) is on top.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class TimePickerView {
    private static final int YEAR = 0, MONTH = 1, DAY = 2;
    private final PickerOptions options;
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start, end;
    private final Dialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        start = options.startDate != null ? options.startDate : new GregorianCalendar(1900, 0, 1);
        end = options.endDate != null ? options.endDate : new GregorianCalendar(2100, 11, 31);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, root, false);
            root.addView(custom);
            if (options.customListener != null) options.customListener.customLayout(custom);
        } else {
            root.addView(topBar(context));
        }
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(false);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setDividerColor(options.dividerColor);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setTextSize(options.textSizeContent);
            if (!TextUtils.isEmpty(options.labels[i])) wheel.setLabel(options.labels[i]);
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        root.addView(row);

        Calendar now = Calendar.getInstance();
        if (now.before(start)) now = (Calendar) start.clone();
        if (now.after(end)) now = (Calendar) end.clone();
        fill(YEAR, start.get(Calendar.YEAR), end.get(Calendar.YEAR), now.get(Calendar.YEAR));
        fillMonths(now.get(Calendar.MONTH) + 1);
        fillDays(now.get(Calendar.DAY_OF_MONTH));
        fill(3, 0, 23, now.get(Calendar.HOUR_OF_DAY));
        fill(4, 0, 59, now.get(Calendar.MINUTE));
        fill(5, 0, 59, now.get(Calendar.SECOND));
        wheels[YEAR].setOnItemSelectedListener(index -> {
            fillMonths(value(MONTH));
            fillDays(value(DAY));
        });
        wheels[MONTH].setOnItemSelectedListener(index -> fillDays(value(DAY)));

        // A Dialog is built even when isDialog is false, where the library only uses a Dialog with
        // isDialog and otherwise adds the picker to the activity's own window.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(options.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
    }

    /** The library's own bar when no layout is given: 取消 closes, 确定 hands over the date and closes. */
    private View topBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        String[] texts = {"取消", "确定"};
        for (int i = 0; i < texts.length; i++) {
            TextView button = new TextView(context);
            button.setText(texts[i]);
            button.setTextSize(16);
            button.setTextColor(0xFF057DFF);
            button.setPadding(pad, pad, pad, pad);
            boolean submit = i == 1;
            button.setOnClickListener(v -> {
                if (submit) returnData();
                dismiss();
            });
            bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            button.setGravity(submit ? Gravity.END : Gravity.START);
        }
        return bar;
    }

    private int value(int wheel) {
        WheelView view = wheels[wheel];
        return (Integer) view.getAdapter().getItem(view.getCurrentItem());
    }

    /** Puts from..to on the wheel and selects keep, or the nearest end of the range. */
    private void fill(int wheel, int from, int to, int keep) {
        List<Integer> values = new ArrayList<>();
        for (int v = from; v <= to; v++) values.add(v);
        wheels[wheel].setAdapter(new ArrayWheelAdapter<>(values));
        wheels[wheel].setCurrentItem(Math.max(from, Math.min(keep, to)) - from);
    }

    private void fillMonths(int keep) {
        int year = value(YEAR);
        int from = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int to = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        fill(MONTH, from, to, keep);
    }

    private void fillDays(int keep) {
        int year = value(YEAR), month = value(MONTH);
        int from = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1
                ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int to = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1
                ? end.get(Calendar.DAY_OF_MONTH)
                : new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(DAY, from, to, keep);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void returnData() {
        if (options.timeSelectListener == null) return;
        Calendar date = new GregorianCalendar(value(YEAR), value(MONTH) - 1, value(DAY), value(3), value(4), value(5));
        options.timeSelectListener.onTimeSelect(date.getTime(), null);
    }
}

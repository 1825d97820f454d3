/*
 * Builds preconfigured date pickers with the pickerview library.
 */
package com.example.framwork.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class PickerUtil {

    private static final PickerUtil instance = new PickerUtil();

    public static PickerUtil getInstance() {
        return instance;
    }

    /** Birthday picker: year/month/day from 1900-01-01 to today; selection and dividers in colorRes. */
    public TimePickerView initBirthPicker(Context context, int colorRes, OnTimeSelectListener listener) {
        Calendar start = Calendar.getInstance();
        // Only the date fields change, so the start keeps the current time of day, which the
        // date-only picker does not show.
        start.set(1900, Calendar.JANUARY, 1);
        // The end is the current moment, so future dates cannot be picked.
        Calendar end = Calendar.getInstance();
        int color = ContextCompat.getColor(context, colorRes);
        // The setType flags are year, month, day, hour, minute and second; only the first three
        // columns are shown, and the hidden columns get empty labels.
        return new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(start, end)
                .setLabel("年", "月", "日", "", "", "")
                .setTextColorCenter(color)
                .setDividerColor(color)
                .setOutSideCancelable(true)
                .build();
    }
}

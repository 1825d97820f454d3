// Stand-in for CalendarView 3.7 (com.haibin.calendarview, not served), in range mode: a week bar
// over a month grid (the RangeMonthView class named by the layout's app:month_view), paged a month
// at a time, and a year layout of the twelve months of one year. The first tap on a day starts a
// range, the next tap on a later day ends it; the listeners hear of pages, years and the range.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends FrameLayout {
    private static final int MIN_YEAR = 1971, MAX_YEAR = 2055;
    /**
     * A single month view is refilled for each month and there is no pager, so a swipe turns no
     * page and scrollToPre and scrollToNext switch at once, while the library's month pager
     * follows swipes and scrolls smoothly.
     */
    private final RangeMonthView monthView;
    private final LinearLayout monthLayout;
    private final LinearLayout yearLayout;
    private final int curYear, curMonth;
    private int shownYear, shownMonth, yearLayoutYear;
    private Calendar selectStart, selectEnd;
    private OnYearChangeListener yearChangeListener;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarRangeSelectListener rangeSelectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;

        monthLayout = new LinearLayout(context);
        monthLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        for (String day : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView view = new TextView(context);
            view.setText(day);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(0xFF333333);
            weekBar.addView(view, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        monthLayout.addView(weekBar);
        monthView = createMonthView(context, attrs);
        monthView.calendarView = this;
        monthLayout.addView(monthView);
        addView(monthLayout);

        // This year layout holds only twelve month labels with no year title, while the library's
        // year view draws a small grid of days for each month.
        yearLayout = new LinearLayout(context);
        yearLayout.setOrientation(LinearLayout.VERTICAL);
        yearLayout.setBackgroundColor(0xFFFFFFFF);
        yearLayout.setVisibility(GONE);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int column = 0; column < 3; column++) {
                final int month = row * 3 + column + 1;
                TextView view = new TextView(context);
                view.setText(month + "月");
                view.setGravity(Gravity.CENTER);
                view.setTextColor(0xFF333333);
                view.setPadding(0, 24, 0, 24);
                view.setOnClickListener(v -> {
                    yearLayout.setVisibility(GONE);
                    monthLayout.setVisibility(VISIBLE);
                    showMonth(yearLayoutYear, month);
                });
                line.addView(view, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            yearLayout.addView(line);
        }
        addView(yearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        shownYear = curYear;
        shownMonth = curMonth;
        monthView.setMonth(shownYear, shownMonth);
    }

    /** The month view class comes from the layout's month_view attribute, as in the library. */
    private static RangeMonthView createMonthView(Context context, AttributeSet attrs) {
        // Only month_view is read from the attributes; the library's colour, text size and
        // selection attributes are ignored here, so the paints keep the defaults set in
        // RangeMonthView.
        String name = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) name = attrs.getAttributeValue(i);
        }
        if (name == null) return new DefaultRangeMonthView(context);
        try {
            return (RangeMonthView) Class.forName(name, true, context.getClassLoader())
                    .getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("month_view " + name, e);
        }
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public boolean isYearSelectLayoutVisible() {
        return yearLayout.getVisibility() == VISIBLE;
    }

    public void showYearSelectLayout(int year) {
        yearLayoutYear = Math.max(MIN_YEAR, Math.min(year, MAX_YEAR));
        monthLayout.setVisibility(GONE);
        yearLayout.setVisibility(VISIBLE);
    }

    /** Turns the open year layout to the year. */
    public void scrollToYear(int year) {
        if (!isYearSelectLayoutVisible() || year < MIN_YEAR || year > MAX_YEAR || year == yearLayoutYear) return;
        yearLayoutYear = year;
        if (yearChangeListener != null) yearChangeListener.onYearChange(year);
    }

    public void scrollToPre() {
        if (shownMonth == 1) showMonth(shownYear - 1, 12);
        else showMonth(shownYear, shownMonth - 1);
    }

    public void scrollToNext() {
        if (shownMonth == 12) showMonth(shownYear + 1, 1);
        else showMonth(shownYear, shownMonth + 1);
    }

    private void showMonth(int year, int month) {
        if (year < MIN_YEAR || year > MAX_YEAR || (year == shownYear && month == shownMonth)) return;
        shownYear = year;
        shownMonth = month;
        monthView.setMonth(year, month);
        if (monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeSelectListener = listener;
    }

    boolean isInRange(Calendar calendar) {
        return calendar.getYear() >= MIN_YEAR && calendar.getYear() <= MAX_YEAR;
    }

    boolean isSelected(Calendar calendar) {
        if (selectStart == null) return false;
        if (selectEnd == null) return calendar.equals(selectStart);
        return calendar.compareTo(selectStart) >= 0 && calendar.compareTo(selectEnd) <= 0;
    }

    void onDayClick(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (rangeSelectListener != null) rangeSelectListener.onCalendarSelectOutOfRange(calendar);
            return;
        }
        if (selectStart == null || selectEnd != null || calendar.compareTo(selectStart) <= 0) {
            selectStart = calendar;
            selectEnd = null;
        } else {
            selectEnd = calendar;
        }
        monthView.invalidate();
        if (!calendar.isCurrentMonth()) {
            // A day of a neighbouring month turns the page to that month.
            showMonth(calendar.getYear(), calendar.getMonth());
        }
        if (rangeSelectListener != null) rangeSelectListener.onCalendarRangeSelect(calendar, selectEnd != null);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        /** A range shorter or longer than the allowed number of days (no limit is set here). */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    /** The month grid when the layout names no month_view: range days filled, numbers on top. */
    private static class DefaultRangeMonthView extends RangeMonthView {
        DefaultRangeMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                         boolean isSelectedPre, boolean isSelectedNext) {
            canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSelectedPaint);
            return false;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            Paint paint = isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                    : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
        }
    }
}

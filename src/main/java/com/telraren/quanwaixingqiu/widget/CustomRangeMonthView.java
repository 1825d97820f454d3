/*
 * Renders day cells for a RangeMonthView from the haibin calendar library. onPreviewHook sets the
 * shared radius and makes the scheme paint draw outlines. For each cell, onDrawSelected paints a
 * band 2*radius tall around the centre, onDrawScheme draws a ring on days with a scheme, and
 * onDrawText chooses the day number's paint from selection, scheme, today, the month and the
 * range.
 */
package com.telraren.quanwaixingqiu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeMonthView;

public class CustomRangeMonthView extends RangeMonthView {

    private int mRadius;

    public CustomRangeMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division happens before doubling, e.g. a smaller side of 52 gives 10*2 = 20
        // rather than 20.8.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isStart) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // top and bottom bound every band this method draws, centred vertically in the cell.
        int top = cy - mRadius;
        int bottom = cy + mRadius;
        // 选中状态
        if (isSelected) {
            if (isStart) {
                // A new translucent Paint is created on every call and covers the whole cell
                // width.
                Paint mTempSelectedPaint = new Paint();
                mTempSelectedPaint.setColor(Color.parseColor("#33FE6F61"));
                float left =x;
                float right = x+mItemWidth;
                canvas.drawRect(left, top, right, bottom, mTempSelectedPaint);
            } else {
                float left = x;
                float right = cx;
                canvas.drawRect(left, top, right, bottom, mSelectedPaint);

                // cx+mItemWidth/2 reaches x+mItemWidth for even widths and one pixel short for odd
                // ones; the rounded corners have 8px radii.
                float lleft = x;
                float rright = cx+mItemWidth/2;
                canvas.drawRoundRect(new RectF(lleft, cy - mRadius, rright, cy + mRadius), 8, 8, mSelectedPaint);
            }

        } else {
            if (isStart) {

                Paint mTempSelectedPaint = new Paint();
                mTempSelectedPaint.setColor(Color.parseColor("#33FE6F61"));
                // For an unselected start cell the translucent rect covers only the right half,
                // from the centre to the cell's right edge.
                float left = cx;
                float right = x+mItemWidth;
                canvas.drawRect(left, top, right, bottom, mTempSelectedPaint);

                float lleft = cx+mItemWidth/2;
                float rright = x;
                canvas.drawRoundRect(new RectF(lleft, cy - mRadius, rright, cy + mRadius), 8, 8, mSelectedPaint);

            } else {
                float lleft = cx+mItemWidth/2;
                float rright = x;
                canvas.drawRoundRect(new RectF(lleft, cy - mRadius, rright, cy + mRadius), 8, 8, mSelectedPaint);
            }
        }
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // mTextBaseLine is measured from the cell's top, so top is the text baseline.
        float top = y + mTextBaseLine;
        boolean isInRange = isInRange(calendar);
        // Days excluded by onCalendarIntercept, outside the range, or outside the current month
        // fall through to mOtherMonthTextPaint. Unselected today always uses mCurDayTextPaint.
        boolean notIsCalendarInterceptNotHasScheme = !onCalendarIntercept(calendar);
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && notIsCalendarInterceptNotHasScheme ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && notIsCalendarInterceptNotHasScheme ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}

/*
 * Centered dialog that lets the user pick a start and an end date on a CalendarView and returns
 * both as yyyy-MM-dd strings. Arrow icons move the calendar by month or by year. The calendar's
 * change callbacks keep mYear, mMonth and the header label in step with what is shown. Range taps
 * fill mLeftDate and mRightDate, and the confirm button passes them to the listener only when both
 * are set.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.aliyunface.utils.StringUtil;
import com.telraren.quanwaixingqiu.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.luck.picture.lib.tools.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tuicore.util.ToastUtil;

public class RangeDataPopu extends CenterPopupView {

    private ImageView ivYearLeft;
    private ImageView ivMouthLeft;
    private TextView tvCurrentData;
    private ImageView ivMouthRight;
    private ImageView ivYearRight;
    private CalendarView calendarView;
    private TextView tv_select;
    private final Context context;
    private OnCalendarListener listener;
    private ImageView iv_close;
    private String mLeftDate;
    private String mRightDate;
    /**
     * Year and month currently shown in the header. They start from the calendar's current date
     * and are updated by the year arrows and the change callbacks.
     */
    private int mMonth;
    private int mYear;
    public void setListener(OnCalendarListener listener) {
        this.listener = listener;
    }

    public RangeDataPopu(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        ivYearLeft = (ImageView) findViewById(R.id.iv_year_left);
        ivMouthLeft = (ImageView) findViewById(R.id.iv_mouth_left);
         tvCurrentData = (TextView) findViewById(R.id.tv_current_data);
        ivMouthRight = (ImageView) findViewById(R.id.iv_mouth_right);
        ivYearRight = (ImageView) findViewById(R.id.iv_year_right);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        tv_select = (TextView) findViewById(R.id.tv_select);
        iv_close = (ImageView) findViewById(R.id.iv_close);

        mYear = calendarView.getCurYear();
        mMonth = calendarView.getCurMonth();
        tvCurrentData.setText(mYear + "年" + mMonth + "月");
        ivYearLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The first tap on a year arrow only opens the year picker at mYear. Once the
                // picker is open, each tap steps one year and scrolls there.
                if (calendarView.isYearSelectLayoutVisible()) {
                    mYear--;
                    calendarView.scrollToYear(mYear);
                } else {
                    calendarView.showYearSelectLayout(mYear);
                }
            }
        });
        ivMouthLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The month arrows only page the calendar; mYear and mMonth follow through
                // onMonthChange rather than being changed here.
                calendarView.scrollToPre();

            }
        });
        ivMouthRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.scrollToNext();
            }
        });
        ivYearRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (calendarView.isYearSelectLayoutVisible()) {
                    mYear++;
                    calendarView.scrollToYear(mYear);
                } else {
                    calendarView.showYearSelectLayout(mYear);
                }
            }
        });
        tvCurrentData.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        calendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int i) {
                // Only the year changes here, and the month part of the label keeps the last
                // reported month: stepping back from 2024年3月 shows 2023年3月.
                mYear = i;
                tvCurrentData.setText(mYear + "年" + mMonth + "月");
            }
        });

         calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                mYear = year;
                mMonth = month;
                tvCurrentData.setText(mYear + "年" + mMonth + "月");
            }
        });
         calendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {
            @Override
            public void onCalendarSelectOutOfRange(Calendar calendar) {

            }

            @Override
            public void onSelectOutOfRange(Calendar calendar, boolean b) {
                // b true means the tapped day falls before the allowed minimum, and false means it
                // falls past the maximum.
                ToastUtils.s(context, calendar.toString() + (b ? "小于最小选择范围" : "超过最大选择范围"));
            }

            @Override
            public void onCalendarRangeSelect(Calendar calendar, boolean b) {
                // Month and day are zero-padded to two digits: year 2024, month 3, day 7 becomes
                // "2024-03-07".
                String month = "" + calendar.getMonth();
                if (calendar.getMonth() < 10) {
                    month = "0" + calendar.getMonth();
                }
                String day = "" + calendar.getDay();
                if (calendar.getDay() < 10) {
                    day = "0" + calendar.getDay();
                }
                // b false means this tap set the range start, and true means the range end. A new
                // start clears an earlier end.
                if (!b) {
                    mLeftDate = calendar.getYear() + "-" + month + "-" + day;
                    mRightDate = null;
                } else {
                    mRightDate = calendar.getYear() + "-" + month + "-" + day;

                }


            }
        });

        tv_select.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both ends are required. A start picked without an end, or an end cleared by a
                // newer start, shows a prompt and keeps the dialog open.
                if (StringUtil.isNullorEmpty(mLeftDate) || StringUtil.isNullorEmpty(mRightDate)) {
                    ToastUtil.toastShortMessage("请选择日期");
                    return;
                }
                if (listener != null) {
                    listener.OnCalendarListener(mLeftDate, mRightDate);
                }
                // The dialog dismisses only after both dates are present, whether or not a
                // listener is set.
                dismiss();
            }
        });
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.item_range_data_popu;
    }

    /**
     * Receives the start date and then the end date, each formatted as yyyy-MM-dd by the range
     * callback.
     */
    public interface OnCalendarListener {
        void OnCalendarListener(String leftDate, String rightDate);
    }

}

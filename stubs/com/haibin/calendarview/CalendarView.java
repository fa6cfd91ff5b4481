// Stand-in for the haibin CalendarView library's com.haibin.calendarview.CalendarView, written
// from this project's callers (SimpleCalendarView, CalendarDialog and the screens using
// getCalendarView()): a vertical LinearLayout with a week-day header (Sunday first) and a grid of
// 6 x 7 day cells (round TextViews) showing one month. It starts on today's month with today selected.
// Marked days (setSchemeDate) get a filled circle in their scheme colour with the scheme text under
// the day number; the selected day gets a ring. Tapping a day selects it and calls
// onDateSelected(calendar, true); scrollToCalendar / scrollToNext change the shown month and call
// onMonthChange(year, month) when it changes. Months are numbered 1-12.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one month as a fixed grid of TextViews, filled by showMonth from the shown year and month,
 * the marked days and the selected day. In this stub the month changes only through
 * scrollToCalendar and scrollToNext; the haibin CalendarView also lets the user swipe between
 * months. Cells before the first day and after the last day stay blank and cannot be clicked here,
 * while the library by default fills them with the neighbouring months' days. The week always
 * starts on Sunday here, whereas the library lets the week start be set.
 */
public class CalendarView extends LinearLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int SELECT_COLOR = 0xFF2883FF;

    private int mCurYear;
    private int mCurMonth;
    private int mShownYear;
    private int mShownMonth;
    private Calendar mSelected = new Calendar();
    private List<Calendar> mSchemes = new ArrayList<>();
    private TextView[] mCells = new TextView[42];
    private LinearLayout[] mRows = new LinearLayout[6];
    private OnMonthChangeListener mMonthChangeListener;
    private OnDateSelectedListener mDateSelectedListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        mCurYear = today.get(java.util.Calendar.YEAR);
        mCurMonth = today.get(java.util.Calendar.MONTH) + 1;
        mShownYear = mCurYear;
        mShownMonth = mCurMonth;
        mSelected.setYear(mCurYear);
        mSelected.setMonth(mCurMonth);
        mSelected.setDay(today.get(java.util.Calendar.DAY_OF_MONTH));

        LinearLayout header = new LinearLayout(context);
        for (String name : WEEK) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setText(name);
            tv.setTextColor(0xFF999999);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            header.addView(tv, new LayoutParams(0, dp(30), 1));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int r = 0; r < 6; r++) {
            mRows[r] = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                // a round 40dp day inside an equal share of the row
                FrameLayout frame = new FrameLayout(context);
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                cell.setOnClickListener(mCellClick);
                frame.addView(cell, new FrameLayout.LayoutParams(dp(40), dp(40), Gravity.CENTER));
                mRows[r].addView(frame, new LayoutParams(0, dp(44), 1));
                mCells[r * 7 + c] = cell;
            }
            addView(mRows[r], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        showMonth();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mDateSelectedListener = listener;
    }

    /** Today's year. */
    public int getCurYear() {
        return mCurYear;
    }

    /** Today's month, 1-12. */
    public int getCurMonth() {
        return mCurMonth;
    }

    /** Replaces the marked days. */
    public void setSchemeDate(List<Calendar> schemes) {
        mSchemes = new ArrayList<>(schemes);
        showMonth();
    }

    public void clearSchemeDate() {
        mSchemes.clear();
        showMonth();
    }

    /** Shows the month of the given date with that day selected. */
    public void scrollToCalendar(int year, int month, int day) {
        mSelected = new Calendar();
        mSelected.setYear(year);
        mSelected.setMonth(month);
        mSelected.setDay(day);
        changeMonth(year, month);
    }

    public void scrollToNext() {
        if (mShownMonth == 12) {
            changeMonth(mShownYear + 1, 1);
        } else {
            changeMonth(mShownYear, mShownMonth + 1);
        }
    }

    private void changeMonth(int year, int month) {
        boolean changed = year != mShownYear || month != mShownMonth;
        mShownYear = year;
        mShownMonth = month;
        showMonth();
        if (changed && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    private Calendar findScheme(int day) {
        for (Calendar scheme : mSchemes) {
            if (scheme.getYear() == mShownYear && scheme.getMonth() == mShownMonth && scheme.getDay() == day) {
                return scheme;
            }
        }
        return null;
    }

    /** Fills the cells with the shown month's days, marks and selection. */
    private void showMonth() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(mShownYear, mShownMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        boolean selectedShown = mSelected.getYear() == mShownYear && mSelected.getMonth() == mShownMonth;

        for (int i = 0; i < mCells.length; i++) {
            TextView cell = mCells[i];
            int day = i - offset + 1;
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setBackground(null);
                cell.setClickable(false);
                continue;
            }
            cell.setTag(day);
            cell.setClickable(true);
            Calendar scheme = findScheme(day);
            boolean selected = selectedShown && mSelected.getDay() == day;
            String number = String.valueOf(day);
            if (scheme != null && scheme.getScheme() != null && scheme.getScheme().length() > 0) {
                SpannableString text = new SpannableString(number + "\n" + scheme.getScheme());
                text.setSpan(new RelativeSizeSpan(0.7f), number.length() + 1, text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                cell.setText(text);
            } else {
                cell.setText(number);
            }
            cell.setTextColor(scheme != null ? Color.WHITE : TEXT_COLOR);
            if (scheme == null && !selected) {
                cell.setBackground(null);
                continue;
            }
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(scheme != null ? scheme.getSchemeColor() : Color.TRANSPARENT);
            if (selected) {
                circle.setStroke(dp(2), SELECT_COLOR);
            }
            cell.setBackground(circle);
        }
        // rows holding no day of the month are hidden
        for (int r = 0; r < 6; r++) {
            mRows[r].setVisibility(r * 7 < offset + days ? View.VISIBLE : View.GONE);
        }
    }

    private OnClickListener mCellClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Object day = v.getTag();
            if (day == null) {
                return;
            }
            mSelected = new Calendar();
            mSelected.setYear(mShownYear);
            mSelected.setMonth(mShownMonth);
            mSelected.setDay((Integer) day);
            Calendar scheme = findScheme((Integer) day);
            if (scheme != null) {
                mSelected.setSchemeColor(scheme.getSchemeColor());
                mSelected.setScheme(scheme.getScheme());
            }
            showMonth();
            if (mDateSelectedListener != null) {
                mDateSelectedListener.onDateSelected(mSelected, true);
            }
        }
    };
}

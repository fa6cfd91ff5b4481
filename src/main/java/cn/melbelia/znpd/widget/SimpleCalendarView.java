/*
 * Calendar panel that wraps an inflated CalendarView with a year and month header and arrow
 * buttons. The header follows the calendar's shown month through onMonthChange. The left arrow
 * computes the previous month itself and scrolls there, while the right arrow asks the calendar
 * for the next month. Month changes and date picks both go to one optional DateSelectCallBack,
 * with a month change reported as its first day. Tapping ll hides the whole view.
 */
package cn.melbelia.znpd.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melbelia.znpd.R;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

public class SimpleCalendarView extends FrameLayout
        implements CalendarView.OnMonthChangeListener, CalendarView.OnDateSelectedListener {

    @BindView(R.id.iv_to_left)
    ImageView mIvToLeft;
    @BindView(R.id.tv_year)
    TextView mTvYear;
    @BindView(R.id.year_text)
    TextView mYearText;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.iv_to_right)
    ImageView mIvToRight;
    @BindView(R.id.cv)
    CalendarView mCv;
    @BindView(R.id.ll)
    LinearLayout mLL;
    /**
     * Year and month currently shown. They start from the calendar's current date, are stepped
     * back by the left arrow, and are overwritten by onMonthChange.
     */
    private int mYear;
    private int mMonth;
    //选择点击
    private DateSelectCallBack dateSelectCallBack;

    public SimpleCalendarView(Context context) {
        this(context, null);
    }

    public SimpleCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only these two constructors exist, and both run initView.
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_simple_calendar, this);
        // Binding must come first: mCv and the text views are null until it fills them, and the
        // lines below use them.
        ButterKnife.bind(this, inflate);
        mCv.setOnMonthChangeListener(this);
        mCv.setOnDateSelectedListener(this);
        mYear = mCv.getCurYear();
        mMonth = mCv.getCurMonth();
        mTvYear.setText(String.valueOf(mYear));
        mTvMonth.setText(String.valueOf(mMonth));
    }

    public CalendarView getCalendarView() {
        return mCv;
    }

    @OnClick({R.id.iv_to_left, R.id.iv_to_right, R.id.ll, R.id.rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_to_left:
                // Going back from January wraps to December of the previous year, with January 2004
                // the earliest month.
                if (mMonth <= 1) {
                    mYear--;
                    mMonth = 12;
                    // For example, from January 2004 the year drops to 2003 and is reset to
                    // January 2004, so the scroll target stays the same month.
                    if (mYear < 2004) {
                        mYear = 2004;
                        mMonth = 1;
                    }
                } else {
                    mMonth--;
                }
                mCv.scrollToCalendar(mYear, mMonth, 1);
                break;
            case R.id.iv_to_right:
                // mYear and mMonth are not changed here; they are updated only when onMonthChange
                // reports the new month.
                mCv.scrollToNext();
                break;
            case R.id.ll:
                setVisibility(View.GONE);
                break;
            case R.id.rl:
                // rl has a click listener that does nothing, which makes it consume its own taps.
                break;
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        this.mYear = year;
        this.mMonth = month;
        // The header is refreshed even when no callback is set.
        mTvYear.setText(String.valueOf(mYear));
        mTvMonth.setText(String.valueOf(mMonth));
        if (dateSelectCallBack == null) {
            return;
        }
        // A month change is reported as day 1 of that month.
        dateSelectCallBack.onDateSelected(mYear, mMonth, 1);
    }

    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {

        if (dateSelectCallBack == null) {
            return;
        }
        // Year, month and day all come from the pick, which may lie in the month before or after
        // the shown one.
        dateSelectCallBack.onDateSelected(calendar.getYear(), calendar.getMonth(), calendar.getDay());
    }

    public void setDaySelectCallBack(DateSelectCallBack dateSelectCallBack) {
        // One callback is held; each call replaces the previous one.
        this.dateSelectCallBack = dateSelectCallBack;
    }

    /**
     * date selected call back
     */
    public interface DateSelectCallBack {
        void onDateSelected(int year, int month, int day);
    }
}

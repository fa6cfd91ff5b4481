/*
 * Dialog pinned to the bottom of the screen at full width, showing a calendar view with several
 * days of the calendar's current month marked by coloured one-character schemes. onCreate sets the
 * layout, binds mCalendarView through ButterKnife, sizes the window, then builds the marks. The
 * OnClick listener passed to the constructor is kept in a field.
 */
package cn.melbelia.znpd.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melbelia.znpd.R;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.List;

public class CalendarDialog extends Dialog {

    /**
     * 构造
     */
    public CalendarDialog(Context context, OnClick listener) {
        // The dialog is themed with R.style.TopDialog.
        super(context, R.style.TopDialog);
        mContext = context;
        this.listener = listener;
    }

    private Context mContext;
    private OnClick listener;

    public interface OnClick {
        void onClick(Dialog dialog, int year, int month, int day);
    }

    @BindView(R.id.calendar_view)
    CalendarView mCalendarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_calendar);
        setCanceledOnTouchOutside(true);
        // Binding must follow setContentView so that calendar_view exists, and it must come before
        // initView, which reads mCalendarView.
        ButterKnife.bind(this);
        init();
        initView();
    }

    private void init() {
        Window window = getWindow();
        // Bottom gravity with x and y set to 0 places the window flush against the bottom edge,
        // and the width comes from the display, so it spans the screen.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;
        params.alpha = 9f;
        window.setAttributes(params);
    }

    private void initView() {
        initCalendarData();
    }

    /**
     * 初始化日历数据
     */
    private void initCalendarData() {
        // 设置日历数据
        List<Calendar> schemes = new ArrayList<>();
        // Marks are placed in whatever year and month the calendar reports as current, so the same
        // day numbers (3, 6, 9, 13, 14, 15, 18 and 25) are marked in any month.
        int year = mCalendarView.getCurYear();
        int month = mCalendarView.getCurMonth();
        schemes.add(getSchemeCalendar(year, month, 3, 0xFF40db25, "假"));
        schemes.add(getSchemeCalendar(year, month, 6, 0xFFe69138, "事"));
        schemes.add(getSchemeCalendar(year, month, 9, 0xFFdf1356, "议"));
        schemes.add(getSchemeCalendar(year, month, 13, 0xFFedc56d, "记"));
        schemes.add(getSchemeCalendar(year, month, 14, 0xFFedc56d, "记"));
        schemes.add(getSchemeCalendar(year, month, 15, 0xFFaacc44, "假"));
        schemes.add(getSchemeCalendar(year, month, 18, 0xFFbc13f0, "记"));
        schemes.add(getSchemeCalendar(year, month, 25, 0xFF13acf0, "假"));
        mCalendarView.setSchemeDate(schemes);
    }

    /**
     * 获取自定义日历
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @param color 颜色
     * @param text  自定义显示的内容，一个字
     * @return Calendar
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // Only year, month, day, scheme colour and scheme text are set; the month value is passed
        // on exactly as getCurMonth returned it.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }
}

/*
 * Shows after-sales orders in three status tabs, with a calendar that can be shown or hidden,
 * marks the days that have orders and filters the list by a picked day. init sets up the tabs and
 * requests the current month's day marks. onResume and each date pick reload orders through
 * getOrders. getOrders refills the shared mData list in place and then posts an OnHaveOrder event
 * on EventBus; getData hands out that same list. A date pick also reloads the day marks for that
 * month, so the calendar and the list stay on the same period.
 */
package cn.melbelia.znpd.ui.main.aftersales;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.OrderDto;
import cn.melbelia.znpd.utils.Constants;
import cn.melbelia.znpd.widget.SimpleCalendarView;

import com.flyco.tablayout.SlidingTabLayout;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.Dp2PxUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the calendar's date callback, so picks made in mScv arrive at onDateSelected once
 * init has registered this activity.
 */
public class AfterSalesManagerActivity extends BaseActivity
        implements SimpleCalendarView.DateSelectCallBack{

    @BindView(R.id.sl)
    SlidingTabLayout mSl;
    @BindView(R.id.vp)
    ViewPager mVp;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.scv)
    SimpleCalendarView mScv;

    /**
     * Flipped by each iv_date tap; false means the next tap shows the calendar.
     */
    private boolean mShowCalendar = false;
    /**
     * Stays null until a day is picked, so the first onResume request passes null through
     * Constants.handleDateStr.
     */
    private String mDate;

    private String[] mTitles;

    /**
     * Cleared and refilled in place rather than replaced, so the reference returned by getData
     * stays the same.
     */
    private List<OrderDto> mData = new ArrayList<>();

    private FragmentPagerAdapter mVpAdapter;

    /**
     * The three fragments are created once, when the activity is created, one per status constant.
     * The pager adapter returns these same instances.
     */
    private AfterSalesOrderFragment fragment1 = AfterSalesOrderFragment.newInstance(Constants.UNTREATED);
    private AfterSalesOrderFragment fragment2 = AfterSalesOrderFragment.newInstance(Constants.PROCESSED);
    private AfterSalesOrderFragment fragment3 = AfterSalesOrderFragment.newInstance(Constants.OVERDUE);

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.after_sales_manager));
        ivSearch.setVisibility(View.VISIBLE);
        mScv.setDaySelectCallBack(this);

        mTitles = new String[]{getString(R.string.unhandle), getString(R.string.handled), getString(R.string.overdue)};
        initTabLayout();

        // Calendar.MONTH counts from zero, so 1 is added: the third month is 2 and is sent as 3.
        getCalendarRequest(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH)+1);
    }

    /**
     * Requests the orders of one month, keyed as year-month with a two-digit month, and marks each
     * day that has an order. It expects a 1-based month; for example, 3 becomes "03" and 12 stays
     * "12".
     */
    private void getCalendarRequest(int year, int month){
        String monthStr = month + "";
        if(month<10){
            monthStr = "0" + monthStr;
        }

        Api.EVENT_API.s_ticket_list_calendar(Http.sessionId,
                year+"-"+monthStr).enqueue(new CallBack<List<OrderDto>>() {
            @Override
            public void success(List<OrderDto> result) {
                // Old marks are cleared before the new ones are added, so days from a previously
                // shown month do not linger. A null result leaves the calendar with no marks.
                mScv.getCalendarView().clearSchemeDate();
                if(result != null){
                    List<com.haibin.calendarview.Calendar> calendars = new ArrayList<>();
                    String createTime;
                    String[] timeStrs;
                    int year;
                    int month;
                    int day;
                    for(OrderDto orderDto : result){
                        // Only create_time values exactly 19 characters long are used. Their first
                        // 10 characters are split on '-' into year, month and day. Two orders on
                        // the same day add two marks for that day.
                        if(!CheckUtil.isNull(orderDto.getCreate_time())
                                && orderDto.getCreate_time().length() == 19){
                            createTime = orderDto.getCreate_time().substring(0, 10);
                            timeStrs = createTime.split("-");
                            year = Integer.parseInt(timeStrs[0]);
                            month = Integer.parseInt(timeStrs[1]);
                            day= Integer.parseInt(timeStrs[2]);
                            calendars.add(getSchemeCalendar(year, month, day));
                        }
                    }
                    mScv.getCalendarView().setSchemeDate(calendars);
                }
            }

            // Failures are ignored; because clearing happens only on success, the previous marks
            // stay visible.
            @Override
            public void fail(String errorCode, String msg) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, using the last picked day, so returning from another screen
        // refreshes the list.
        getOrders(mDate);
    }

    /**
     * Fetches the order list for one day, with a loading indicator shown until the call succeeds
     * or fails. A null result keeps the old data and posts no event.
     */
    private void getOrders(String date){
        showLoading();
        Api.EVENT_API.s_ticket_list(Http.sessionId, Constants.handleDateStr(date)).enqueue(new CallBack<List<OrderDto>>() {
            @Override
            public void success(List<OrderDto> result) {
                dismissLoading();
                if(result != null){
                    mData.clear();
                    mData.addAll(result);
                    // Posted only after mData has been refilled, so any receiver that reads
                    // getData sees the new orders.
                    EventBus.getDefault().post(new OnHaveOrder());
                }
            }

            @Override
            public void fail(String errorCode, String msg) {
                dismissLoading();
                showErrorMsg(errorCode, msg);
            }
        });
    }

    private void initTabLayout(){
        // getItem maps positions 0 to 2 onto the pre-built fragments; getCount is three because it
        // uses the three titles.
        mVpAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position){
                Fragment fragment = null;
                switch (position){
                    case 0:
                        fragment = fragment1;
                        break;
                    case 1:
                        fragment = fragment2;
                        break;
                    case 2:
                        fragment = fragment3;
                        break;
                }
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }
        };

        // Each tab gets a third of the screen width, converted from pixels by px2dip. For example,
        // a 1080 px screen gives 360 px per tab before conversion.
        mSl.setTabWidth(Dp2PxUtil.px2dip(mContext, Dp2PxUtil.getScreenWidth(mContext)*1.0f/3));
        mSl.setIndicatorWidthEqualTitle(true);
        mVp.setAdapter(mVpAdapter);
        mSl.setViewPager(mVp, mTitles);
        // Only the first tab's title is set to bold here; this relies on the tab view containing
        // tv_tab_title.
        TextView textView = mSl.getChildAt(0).findViewById(R.id.tv_tab_title);
        textView.getPaint().setFakeBoldText(true);
    }

    @OnClick({R.id.iv_search, R.id.iv_date})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_search:
                startActivity(null,SearchASOrderActivity.class);
                break;
            case R.id.iv_date:
                // A single flag drives both states: VISIBLE when it turns true and GONE when it
                // turns false.
                mShowCalendar = !mShowCalendar;
                if(mShowCalendar){
                    mScv.setVisibility(View.VISIBLE);
                }else{
                    mScv.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Puts an empty scheme list on the calendar, which leaves no day marked.
     */
    private void initCalendarData() {
        List<com.haibin.calendarview.Calendar> schemes = new ArrayList<>();
        mScv.getCalendarView().getCurYear();
        mScv.getCalendarView().getCurMonth();

        mScv.getCalendarView().setSchemeDate(schemes);

    }

    /**
     * Builds one marked day in the main colour with empty scheme text. The month is 1-based, as
     * parsed from create_time.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(ContextCompat.getColor(mContext, R.color.main_color));
        calendar.setScheme("");
        return calendar;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_after_sales_manager;
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        mDate = year + "-" + month + "-" + day;
        getOrders(mDate);

        getCalendarRequest(year, month);
    }

    /**
     * Returns the live list held in mData, not a copy.
     */
    public List<OrderDto> getData(){
        return mData;
    }
}

/*
 * Shows maintenance work orders in two swipeable tabs, unhandled and handled, with a calendar that
 * can be toggled and that marks the days having orders. init wires the calendar callback, builds
 * the tab pager over two fragments created once when the fields initialise, and requests the
 * marked days for the current month. Picking a day reloads the visible tab's list for that day
 * through its fragment, then requests the marks for that day's month. A successful request
 * replaces all marks. The search icon opens a separate search screen, and the date icon shows or
 * hides the calendar.
 */
package cn.melbelia.znpd.ui.main.workorder;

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

/**
 * Receives day picks from the calendar widget through DateSelectCallBack; each bound field is
 * filled from the layout id its annotation names.
 */
public class WorkOrderActivity extends BaseActivity implements SimpleCalendarView.DateSelectCallBack{
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.sl)
    SlidingTabLayout mSl;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.scv)
    SimpleCalendarView mScv;

    private String[] mTitles;
    /**
     * Tracks calendar visibility for the date icon; it starts false, so the first tap shows the
     * calendar.
     */
    private boolean mShowCalendar = false;
    private FragmentPagerAdapter mVpAdapter;

    /**
     * Both fragments are created once with the activity and reused by the pager: index 0 is the
     * untreated list, index 1 the processed list.
     */
    private WorkOrderFragment fragment1 = WorkOrderFragment.newInstance(Constants.UNTREATED);
    private WorkOrderFragment fragment3 = WorkOrderFragment.newInstance(Constants.PROCESSED);


    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.maintenance_order));
        ivSearch.setVisibility(View.VISIBLE);
        mScv.setDaySelectCallBack(this);
        mTitles = new String[]{getString(R.string.unhandle),getString(R.string.handled)};
        initTabLayout();
        initCalendarData();
        // Calendar.MONTH is zero-based, so adding 1 gives the 1 to 12 month that
        // getCalendarRequest formats.
        getCalendarRequest(Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH)+1);
    }

    private void getCalendarRequest(int year, int month) {
        String monthStr;
        // The month is zero-padded to two digits, so month 3 becomes "03" and month 11 stays "11",
        // giving a year-MM key for the request.
        if (month < 10){monthStr = "0"+month;}else {monthStr = month+"";}
        Api.EVENT_API.order_list_calendar(Http.sessionId,year+"-"+monthStr)
        .enqueue(new CallBack<List<OrderDto>>() {
            @Override
            public void success(List<OrderDto> data) {
                // Old marks are cleared before new ones are set, so days from a previously viewed
                // month don't linger; a null response leaves the calendar with no marks.
                mScv.getCalendarView().clearSchemeDate();
                if(data != null){
                    List<com.haibin.calendarview.Calendar> schemes = new ArrayList<>();
                    for (OrderDto orderDto : data) {
                        // Only a 19-character create_time is used; its first ten characters are
                        // split on dashes into year, month and day, so an empty or shorter value
                        // adds no mark.
                        if (!CheckUtil.isNull(orderDto.getCreate_time())&&orderDto.getCreate_time().length()==19){
                            String[] s = orderDto.getCreate_time().substring(0, 10).split("-");
                            schemes.add(getSchemeCalendar(Integer.parseInt(s[0]),Integer.parseInt(s[1]),Integer.parseInt(s[2])));
                        }
                    }
                    mScv.getCalendarView().setSchemeDate(schemes);
                }
            }
            // Clearing happens only on success, so a failed request leaves the previous marks in
            // place.
            @Override
            public void fail(String errCode, String errMsg) {}
        });
    }

    /**
     * The pager's count and titles both come from mTitles, so mTitles must be set before this
     * runs, as init does.
     */
    private void initTabLayout() {
        mVpAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                //每一个tab页面
                if (position == 0){return fragment1;}else {return fragment3;}
            }

            @Override
            public CharSequence getPageTitle(int position) {
                //每一个tab的title
                return mTitles[position];
            }

            @Override
            public int getCount() {
                //tab总数
                return mTitles.length;
            }
        };
        // Each tab is half the screen width, converted from pixels to dip, so the two tabs share
        // the row evenly.
        mSl.setTabWidth(Dp2PxUtil.px2dip(mContext, Dp2PxUtil.getScreenWidth(mContext)*1f/2f));

        mSl.setIndicatorWidthEqualTitle(true);
        mVp.setAdapter(mVpAdapter);
        //参数1：viewpager， 参数2：title集合
        mSl.setViewPager(mVp, mTitles);
        ((TextView)mSl.getChildAt(0).findViewById(R.id.tv_tab_title)).getPaint().setFakeBoldText(true);
    }

    @OnClick({R.id.iv_search,R.id.iv_date})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_search:
                startActivity(null,SearchOrderActivity.class);
                break;
            case R.id.iv_date:
                // Each tap flips the flag, and the calendar is shown or hidden to match.
                mShowCalendar = !mShowCalendar;
                if (mShowCalendar){
                    mScv.setVisibility(View.VISIBLE);
                }else {
                    mScv.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts the calendar with an empty set of marks before the first request fills it.
     */
    private void initCalendarData() {
        int year = mScv.getCalendarView().getCurYear();
        int month = mScv.getCalendarView().getCurMonth();
        ArrayList<com.haibin.calendarview.Calendar> schemes = new ArrayList<>();
        mScv.getCalendarView().setSchemeDate(schemes);
    }

    /**
     * Builds a marker for one day, tinted with the main_color resource.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(ContextCompat.getColor(mContext,R.color.main_color));
        calendar.setScheme("");
        return calendar;
    }

    /**
     * Only the tab now showing reloads, and the date is passed unpadded, so month 3 and day 5 give
     * year-3-5. Marks are then refreshed for the chosen month.
     */
    @Override
    public void onDateSelected(int year, int month, int day) {
        if (mVp.getCurrentItem() == 0){
            fragment1.setOrderList(year+"-"+month+"-"+day);
        }else {
            fragment3.setOrderList(year+"-"+month+"-"+day);
        }
        getCalendarRequest(year,month);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_work_order;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    /**
     * Returning false turns off the base class title bar for this screen.
     */
    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }
}

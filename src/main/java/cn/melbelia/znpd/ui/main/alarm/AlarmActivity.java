/*
 * Shows alarms in two tabs, unhandled and handled, each an AlarmFragment scoped by the type and id
 * read from the launching bundle, with a month calendar that can be shown or hidden. When the
 * screen starts, and each time a day is picked, the alarms for that month are fetched and their
 * dates marked on the calendar. Picking a day also tells the fragment on the visible tab to filter
 * by that date. The search icon opens another screen with the same extras.
 */
package cn.melbelia.znpd.ui.main.alarm;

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
import cn.melbelia.znpd.dto.AlarmDto;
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

//告警
public class AlarmActivity extends BaseActivity implements SimpleCalendarView.DateSelectCallBack {
    //无标题, 搜索
    @BindView(R.id.sl)
    SlidingTabLayout mSl;
    @BindView(R.id.vp)
    ViewPager mVp;

    private String[] mTitles; //标题
    private FragmentPagerAdapter mVpAdapter;

    //搜索
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.scv)
    SimpleCalendarView mScv;
    /**
     * Starts false, so the first tap on the date icon shows the calendar.
     */
    private boolean mShowCalendar = false;//日历控件是否显示

    /**
     * Filled by onGetBundle before init runs. getInt gives 0 and getString gives null when a key
     * is absent.
     */
    private int mType;
    private String mId;

    private AlarmFragment fragment1;
    private AlarmFragment fragment2;

    @Override
    protected void onGetBundle(Bundle b) {
        mType = b.getInt("type");
        mId = b.getString("id");
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_alarm;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.event_alarm));
        ivSearch.setVisibility(View.VISIBLE);//搜索

        mScv.setDaySelectCallBack(this);

        mTitles = new String[]{getString(R.string.unhandle), getString(R.string.handled)};
        // 在读取 bundle 之后创建, 以便传入类型和 id
        fragment1 = AlarmFragment.newInstance(0, mType, mId);
        fragment2 = AlarmFragment.newInstance(1, mType, mId);
        initTabLayout();

        //获取日历数据, 本月
        int curY = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding one gives 1 to 12; for example, index 2 becomes
        // month 3.
        int curM = Calendar.getInstance().get(Calendar.MONTH) + 1;
        getCalendarRequest(curY, curM);
    }

    private void getCalendarRequest(int curY, int curM) {
        // Pads the month to two digits for the year-month request string: 3 becomes "03", while 11
        // stays "11".
        String sM = (curM < 10 ? "0" + curM : curM + "");
        Api.EVENT_API.alarm_list_calendar(Http.sessionId,mType, mId, curY + "-" + sM).enqueue(new CallBack<List<AlarmDto>>() {
            @Override
            public void success(List<AlarmDto> data) {
                // Runs before the null check, so marks from the previously shown month disappear
                // even when the response carries no list.
                mScv.getCalendarView().clearSchemeDate();//清除所有标记的日期
                if (data != null) {
                    List<com.haibin.calendarview.Calendar> schemes = new ArrayList<>();
                    for (AlarmDto bean : data) {
                        //时间不合法不处理
                        if (CheckUtil.isNull(bean.getAlarm_time()) || bean.getAlarm_time().length() != 19) {
                            continue;
                        }

                        // Takes the first ten characters, the year-month-day part, and splits them
                        // on '-' into numbers. The length-19 check above guarantees that substring
                        // exists.
                        String[] s = bean.getAlarm_time().substring(0, "2010-01-31".length()).split("-");
                        int y = Integer.parseInt(s[0]);
                        int m = Integer.parseInt(s[1]);
                        int d = Integer.parseInt(s[2]);
                        schemes.add(getSchemeCalendar(y, m, d));
                    }

                    mScv.getCalendarView().setSchemeDate(schemes);//标记时间
                }
            }

            // On failure nothing changes, so the earlier marks stay on the calendar.
            @Override
            public void fail(String errorCode, String msg) {
            }
        });
    }

    private void initTabLayout() {
        mVpAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Both fragments are built in init before this adapter exists. Position 0, titled
                // unhandled, gets fragment1, and any other position gets fragment2.
                return position == 0 ? fragment1 : fragment2;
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

        // Gives each of the two tabs half the screen width, converted from pixels to dp for the
        // tab layout.
        mSl.setTabWidth(Dp2PxUtil.px2dip(mContext, Dp2PxUtil.getScreenWidth(mContext) * 1f / 2));
        mSl.setIndicatorWidthEqualTitle(true);
        mVp.setAdapter(mVpAdapter);
        mSl.setViewPager(mVp, mTitles);

        // Bolds only the first tab's title. This lookup depends on setViewPager having already
        // created the tab views.
        TextView tvTab = mSl.getChildAt(0).findViewById(R.id.tv_tab_title);
        tvTab.getPaint().setFakeBoldText(true);
    }

    //如果需要, 可以加载事件日历数据
    private void initCalendarData() {
        List<com.haibin.calendarview.Calendar> schemes = new ArrayList<>();

        mScv.getCalendarView().getCurYear();
        mScv.getCalendarView().getCurMonth();

        mScv.getCalendarView().setSchemeDate(schemes);//标记时间
    }

    /**
     * Builds a marked day from a year, a month from 1 to 12 and a day, colored with main_color and
     * with empty scheme text.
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

    @OnClick({R.id.iv_date, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // Passes the activity's original extras through unchanged, so the search screen
                // receives the same type and id.
                startActivity(getIntent().getExtras(), SearchAlarmActivity.class); //搜索页面, 带上同一 type 和 id

                break;
            case R.id.iv_date:
                // Switches between VISIBLE and GONE; when GONE, the calendar also gives up its
                // layout space.
                mShowCalendar = !mShowCalendar;// true 显示, false 隐藏
                if (mShowCalendar) {
                    mScv.setVisibility(View.VISIBLE);
                } else {
                    mScv.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        //根据时间筛选
        if (mVp.getCurrentItem() == 0) {
            fragment1.setAlarmList(year + "-" + month + "-" + day);
        } else {
            fragment2.setAlarmList(year + "-" + month + "-" + day);
        }
        // Reloads the marks for the month of the chosen day, so picking a day in another month
        // loads that month's alarms.
        getCalendarRequest(year, month);
    }
}

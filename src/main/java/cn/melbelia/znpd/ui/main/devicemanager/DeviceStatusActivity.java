/*
 * Shows a device's readings in a two-tab pager and hands each answer to the tab fragments by
 * posting it on EventBus rather than calling them directly. With no alarm id it polls the device
 * parameters, scheduling the next request 5 seconds after each success or failure through a
 * handler message. With an alarm id it fetches that alarm log's parameters once. The isDestroyed
 * checks and onDestroy stop the polling loop once the screen is gone.
 */
package cn.melbelia.znpd.ui.main.devicemanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.DeviceParamDto;

import com.flyco.tablayout.SlidingTabLayout;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.Dp2PxUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备状态
 */
public class DeviceStatusActivity extends BaseActivity {
    private String mSn;
    private String mTitle;
    private String[] mTitles;
    private String mDeviceType = "1";

    private FragmentPagerAdapter mVpAdapter;
    @BindView(R.id.sl)
    SlidingTabLayout mSl;
    @BindView(R.id.vp)
    ViewPager mVp;
    /**
     * Message code for the pending refresh; calling removeMessages before each send keeps at most
     * one refresh queued.
     */
    private static final int MSG_REFRESH_DATA = 112;
    /**
     * A non-empty id switches getDataRequest from live polling to a single alarm-log request.
     */
    public String mAlarmId;
    /**
     * Bound to the looper of the thread that constructs the activity, and each refresh message
     * simply starts another getDataRequest.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH_DATA) {
                getDataRequest();
            }
            return false;
        }
    });

    @Override
    protected int getViewId() {
        return R.layout.activity_device_status;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        mSn = bundle.getString("sn");
        mTitle = bundle.getString("title");
        mDeviceType = bundle.getString("device_type");
        mAlarmId = bundle.getString("id");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("设备状态");
        // The bundle title, when present, replaces the default title set just above.
        if (!CheckUtil.isNull(mTitle)) {
            setTitle(mTitle);
        }
        // Two titles fix the page count at two, and that count also sets the tab width below.
        mTitles = new String[]{"参数", "状态"};

        initTabLayout();
        // The tabs subscribe to the answer once the pager has laid them out (its first layout), so
        // the first request waits for that; an answer posted earlier would reach no tab.
        mVp.post(new Runnable() {
            @Override
            public void run() {
                getDataRequest();
            }
        });
    }

    //获取数据
    private void getDataRequest() {
        // An empty id means live parameters for the serial number. Both callbacks reschedule, so
        // one failed call does not end polling.
        if (CheckUtil.isNull(mAlarmId)) {
            Api.DEVICE_API.machine_pram(Http.sessionId, mSn)
                    .enqueue(new CallBack<DeviceParamDto>() {
                        @Override
                        public void success(DeviceParamDto dto) {
                            if (dto != null) {
                                EventBus.getDefault().post(dto);
                            }
                            // Callbacks can arrive after onDestroy, and checking here keeps a
                            // finished screen from queuing another refresh.
                            if (!isDestroyed()) {
                                mHandler.removeMessages(MSG_REFRESH_DATA);
                                mHandler.sendEmptyMessageDelayed(MSG_REFRESH_DATA, 5000);
                            }
                        }

                        @Override
                        public void fail(String code, String msg) {
                            showErrorMsg(code, msg);
                            if (!isDestroyed()) {
                                mHandler.removeMessages(MSG_REFRESH_DATA);
                                mHandler.sendEmptyMessageDelayed(MSG_REFRESH_DATA, 5000);
                            }
                        }
                    });
        } else {
            // The alarm branch posts its answer once and schedules nothing.
            Api.DEVICE_API.alarm_log_pram(Http.sessionId, mAlarmId)
                    .enqueue(new CallBack<DeviceParamDto>() {
                        @Override
                        public void success(DeviceParamDto dto) {
                            if (dto != null) {
                                EventBus.getDefault().post(dto);
                            }
                        }

                        @Override
                        public void fail(String code, String msg) {
                            showErrorMsg(code, msg);
                        }
                    });

        }

    }

    //初始化标题栏
    private void initTabLayout() {
        mVpAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the parameter page and position 1 the status page, in the same
                // order as mTitles.
                if (position == 0) {
                    return DeviceStatusParamFragment.newInstance(mSn, mDeviceType);
                } else if (position == 1) {
                    return DeviceStatusStatusFragment.newInstance(mSn, mDeviceType);
                } else if (position == 2) {
                    return DeviceStatusHZFragment.newInstance(mSn, mDeviceType);
                }
                return DeviceStatusSDFragment.newInstance(mSn, mDeviceType);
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
        // Splits the screen width evenly and converts it to dp. For example, a 1080 px screen with
        // two tabs gives 540 px, which is 180 dp at density 3.
        mSl.setTabWidth(Dp2PxUtil.px2dip(mContext,
                Dp2PxUtil.getScreenWidth(mContext) * 1.0f / mTitles.length));
        mSl.setIndicatorWidthEqualTitle(true);
        mVp.setAdapter(mVpAdapter);
        mSl.setViewPager(mVp, mTitles);
        // Bolds the first tab title found under the tab layout; the other tab keeps normal weight.
        TextView titleTv = (TextView) mSl.getChildAt(0).findViewById(R.id.tv_tab_title);
        titleTv.getPaint().setFakeBoldText(true);
    }


    @Override
    public void onDestroy() {
        // Drops the pending refresh so no request starts after the activity is gone.
        mHandler.removeMessages(MSG_REFRESH_DATA);
        super.onDestroy();
    }
}

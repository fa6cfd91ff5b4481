/*
 * Hosts two swipeable tabs under an "energy status" title: live consumption in EnergyTimeFragment
 * and history in EnergyHistoryFragment. init fills mTitles first, and then initTabLayout builds
 * the pager adapter from it. The title array sets the page count, the tab labels and their order,
 * so the adapter's position checks must stay in the same order as mTitles.
 */
package cn.melbelia.znpd.ui.main.effanaly;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import cn.melbelia.znpd.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.library.activity.BaseActivity;
import com.library.utils.Dp2PxUtil;

/**
 * 能耗状态
 */
public class EnergyStatusActivity extends BaseActivity {
    @BindView(R.id.sl)
    SlidingTabLayout mSl;
    @BindView(R.id.vp)
    ViewPager        mVp;
    private FragmentPagerAdapter mVpAdapter;
    private String[]             mTitles;

    /**
     * No extras are read, so the screen opens the same way from every caller.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.energy_status);
        // The index order here must match getItem: position 0 is the live tab and position 1 is
        // history.
        mTitles = new String[]{getString(R.string.on_time), getString(R.string.history)};
        initTabLayout();
    }

    private void initTabLayout() {
        mVpAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position other than 0 yields the history page, so a third title would add
                // a second history page.
                return position == 0 ? new EnergyTimeFragment() : new EnergyHistoryFragment();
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
        // The two tabs each get half the screen width so together they span the row; the
        // half-width in pixels goes through px2dip before setTabWidth.
        mSl.setTabWidth(Dp2PxUtil.px2dip(mContext, Dp2PxUtil.getScreenWidth(mContext) * 1.0f / 2.0f));
        mSl.setIndicatorWidthEqualTitle(true);
        mVp.setAdapter(mVpAdapter);
        // The pager must have its adapter before it is linked to the tab layout, so the tabs can
        // follow page changes.
        mSl.setViewPager(mVp, mTitles);
        ((TextView) mSl.getChildAt(0).findViewById(R.id.tv_tab_title)).getPaint().setFakeBoldText(true);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_energy_status;
    }
}

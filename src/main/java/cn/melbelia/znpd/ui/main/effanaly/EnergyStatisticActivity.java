/*
 * Screen that hosts three fragments in a swipeable pager with a tab strip above it. init sets the
 * title and the three tab titles, then initTabLayout builds a pager adapter whose page count and
 * titles come from mTitles and whose pages are created by position, attaches it to the ViewPager,
 * links the tab strip and draws the first tab's title bold.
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

public class EnergyStatisticActivity extends BaseActivity {
    @BindView(R.id.sl)
    SlidingTabLayout mSl;
    @BindView(R.id.vp)
    ViewPager mVp;

    private String[] mTitles;
    private FragmentPagerAdapter mVpAdapter;

    @Override
    protected void onGetBundle(Bundle savedInstanceState) {
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_energy_statistic;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.nenghaotongji);
        // Order must match getItem's positions: area, comparison and share pages.
        mTitles = new String[]{"区域", "对比", "占比"};

        initTabLayout();
    }

    private void initTabLayout() {
        mVpAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                // Position 0 and 1 get their own fragments; any other position gets
                // EnergyZhanBiFragment.
                if (position == 0) {
                    return new EnergyAreaFragment();
                } else if (position == 1) {
                    return new EnergyDuibiFragment();
                } else {
                    return new EnergyZhanBiFragment();
                }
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

        // One third of the screen width in pixels is passed through px2dip; for example a 1080 px
        // screen gives 360.0f before conversion.
        mSl.setTabWidth(Dp2PxUtil.px2dip(mContext, 1.0f * Dp2PxUtil.getScreenWidth(mContext) / 3));
        mSl.setIndicatorWidthEqualTitle(true);

        mVp.setAdapter(mVpAdapter);
        // Links the tabs to the pager after the adapter is set, so the tab strip follows page
        // swipes.
        mSl.setViewPager(mVp, mTitles);
        ((TextView) mSl.getChildAt(0).findViewById(R.id.tv_tab_title)).getPaint().setFakeBoldText(true);
    }

}

/*
 * Hosts three chart fragments in a ViewPager under a sliding tab strip, one page per entry of
 * mTitles. init fills mTitles before initTabLayout, which reads it. The adapter's page count and
 * page titles both come from mTitles, so changing the tabs means changing that array and getItem
 * together.
 */
package cn.melbelia.znpd.ui.main.company;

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

public class NHAnalysisActivity extends BaseActivity {
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.sl)
    SlidingTabLayout mSl;

    private String[] mTitles;

    private FragmentPagerAdapter mVpAdapter;

    @Override
    protected int getViewId() {
        return R.layout.activity_nh_analysis;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.nengxiaofenxi);
        mTitles = new String[]{"实时", "区域", "对比"};
        initTabLayout();

    }

    private void initTabLayout() {
        mVpAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 and 1 map to their own fragments; every other position gets
                // NHDBChartFragment, and getCount limits positions to 0–2.
                if (position == 0) {
                    return new NHSSChartFragment();
                } else if (position == 1) {
                    return new NHQYChartFragment();
                } else {
                    return new NHDBChartFragment();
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
        // Each tab is a third of the screen width; the pixel width goes through Dp2PxUtil.px2dip
        // before it is passed to setTabWidth.
        mSl.setTabWidth(Dp2PxUtil.px2dip(mContext, Dp2PxUtil.getScreenWidth(mContext) * 1.0f / 3));
        mSl.setIndicatorWidthEqualTitle(true);
        mVp.setAdapter(mVpAdapter);
        // Tab views exist only after setViewPager, so the first tab title is made bold after this
        // call.
        mSl.setViewPager(mVp, mTitles);
        ((TextView)mSl.getChildAt(0).findViewById(R.id.tv_tab_title)).getPaint().setFakeBoldText(true);
    }
}

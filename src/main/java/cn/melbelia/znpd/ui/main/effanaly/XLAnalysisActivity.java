/*
 * Hosts three analysis pages in a ViewPager under a sliding tab strip. The title array sets both
 * the page count and the tab captions. Position 0 shows a TongbiFragment, 1 a FeiyongFragment, and
 * any other position an XiaolvFragment.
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

public class XLAnalysisActivity extends BaseActivity {


    @BindView(R.id.sl)
    SlidingTabLayout mSl;
    @BindView(R.id.vp)
    ViewPager mVp;

    private FragmentPagerAdapter mVpAdapter;
    private String mTitles[];

    @Override
    protected int getViewId() {
        return R.layout.activity_xl_analysis;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("效率分析");

        // Order must match getItem: index 0, 1 and 2 map to the three fragments in turn.
        mTitles = new String[]{"同比", "费用", "效率"};
        initTabLayout();
    }


    private void initTabLayout() {
        mVpAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when it keeps no fragment for the position.
                if (position == 0) {
                    return new TongbiFragment();
                } else if (position == 1) {
                    return new FeiyongFragment();
                } else {
                    return new XiaolvFragment();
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
        // Each tab gets a third of the screen width, converted to dp; a 1080 px screen at density
        // 3 gives 360 px, which is 120 dp.
        mSl.setTabWidth(Dp2PxUtil.px2dip(mContext, Dp2PxUtil.getScreenWidth(mContext) * 1f / 3));
        mSl.setIndicatorWidthEqualTitle(true);
        mVp.setAdapter(mVpAdapter);
        // The adapter is set first so the pager already has pages when the strip attaches. The
        // titles are passed in explicitly, and the first tab's caption is then drawn bold.
        mSl.setViewPager(mVp, mTitles);
        ((TextView) mSl.getChildAt(0).findViewById(R.id.tv_tab_title)).getPaint().setFakeBoldText(true);
    }


}

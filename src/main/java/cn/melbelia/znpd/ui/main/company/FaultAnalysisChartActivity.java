/*
 * Shows fault analysis statistics in two swipeable tabs: one for fault counts and one for batch
 * counts. onGetBundle copies the starting tab index and the filter values into fields. The filter
 * fields are public, while each page fragment receives only its index. init sets the title, builds
 * the two tab titles and then calls initTabLayout. That method creates a pager adapter whose page
 * count and titles both come from mTitles, links the sliding tab strip to the pager and selects
 * the starting tab.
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

//故障分析统计
public class FaultAnalysisChartActivity extends BaseActivity {
    public String mIndustryId;
    public String mCusId;
    public String mAreaId;
    public String mStartTime;
    public String mEndTime;
    @BindView(R.id.sl)
    SlidingTabLayout mSl;
    @BindView(R.id.vp)
    ViewPager mVp;
    private FragmentPagerAdapter mVpAdapter;
    private int mPosition;
    private String[] mTitles;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // getInt gives 0 when the key is absent, so the first tab is the default.
        mPosition = bundle.getInt("position");
        mIndustryId = bundle.getString("industry_id");
        mCusId = bundle.getString("cus_id");
        mAreaId = bundle.getString("area_id");
        mStartTime= bundle.getString("start_time");
        mEndTime=bundle.getString("end_time");

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.guzhangfenxi);
        // Page count and titles are both read from this array, so each entry added here adds a
        // page.
        mTitles = new String[]{getString(R.string.guzhangtongji), getString(R.string.picitongji)};
        initTabLayout();

    }

    private void initTabLayout() {
        mVpAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The adapter calls this only for pages it has not created yet, and passes index 0
                // or 1.
                return FaultAnalysisChartFragment.newInstance(position);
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
        // Each tab is half the screen width. For example, 1080 px becomes 540.0f, which is then
        // run through px2dip before being passed to setTabWidth.
        mSl.setTabWidth(Dp2PxUtil.px2dip(mContext, Dp2PxUtil.getScreenWidth(mContext) * 1.0f / 2));
        mSl.setIndicatorWidthEqualTitle(true);
        mVp.setAdapter(mVpAdapter);
        // The adapter has to be set before the tab strip is linked, so the strip can find its
        // pages.
        mSl.setViewPager(mVp, mTitles);
        ((TextView) mSl.getChildAt(0).findViewById(R.id.tv_tab_title)).getPaint().setFakeBoldText(true);
        // An out-of-range index from the bundle would reach the tab strip unchecked.
        mSl.setCurrentTab(mPosition);

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_fault_analysis_chart;
    }
}

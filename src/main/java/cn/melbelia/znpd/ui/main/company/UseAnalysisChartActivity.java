/*
 * Hosts a two-page ViewPager under a sliding tab bar. onGetBundle reads the starting tab and a
 * customer id, and init builds the two tab titles. initTabLayout then wires an adapter that
 * creates one UseAnalysisChartFragment per page. The fragments read mCusId back from this
 * activity, which is why that field is public.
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

public class UseAnalysisChartActivity extends BaseActivity {
  @BindView(R.id.sl)
  SlidingTabLayout mSl;
  @BindView(R.id.vp)
  ViewPager mVp;

  private int mPosition;
  public String mCusId;

  @Override
  protected void onGetBundle(Bundle bundle) {
    // A missing key yields tab 0 and a null id.
    mPosition = bundle.getInt("position");
    mCusId = bundle.getString("id");
  }

  @Override
  protected int getViewId() {
    return R.layout.activity_use_analysis_chart;
  }

  private String[] mTitles;
  private FragmentPagerAdapter mVpAdapter;

  @Override
  protected void init(Bundle savedInstanceState) {
    setTitle(R.string.shiyongfenxi);
    mTitles = new String[]{
            getString(R.string.shiyongtongji),
            getString(R.string.weihutongji),
    };

    initTabLayout();
  }

  private void initTabLayout() {
    //创建ViewPager适配器
    mVpAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
      //返回每项Fragment
      @Override
      public Fragment getItem(int position) {
        // The page index becomes the fragment's type, so page 0 and page 1 send different
        // requests.
        return UseAnalysisChartFragment.newInstance(position);
      }

      //返回每项Item的标题
      @Override
      public CharSequence getPageTitle(int position) {
        return mTitles[position];
      }

      //返回Item数目
      @Override
      public int getCount() {
        return mTitles.length;
      }
    };
    // Splits the screen width evenly between the tabs: with two titles on a 1080 px wide screen,
    // 540 px is passed to px2dip.
    mSl.setTabWidth(Dp2PxUtil.px2dip(mContext, Dp2PxUtil.getScreenWidth(mContext) * 1.0f / mTitles.length));
    mSl.setIndicatorWidthEqualTitle(true);
    mVp.setAdapter(mVpAdapter);
    mSl.setViewPager(mVp, mTitles);
    //第一个标签加粗
    TextView textView = (TextView) mSl.getChildAt(0).findViewById(R.id.tv_tab_title);
    textView.getPaint().setFakeBoldText(true);
    mSl.setCurrentTab(mPosition);
  }
}

/*
 * Shows a swipeable onboarding pager and reveals a bottom bar only while the last page is
 * selected. Because init passes null instead of image ids, the inner adapter builds three
 * full-screen text pages on the main colour rather than image pages. The page-change listener
 * compares the selected index with the adapter's count to toggle the bar. The button inside that
 * bar stores in Hawk that the first run is done, then opens the main screen and closes this one.
 */
package cn.melbelia.znpd.ui.auth;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melbelia.znpd.MainActivity;
import cn.melbelia.znpd.R;

import com.library.activity.BaseActivity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    GuidePageAdapter mAdapter;

    @Override
    public int getViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Turns off the base class's swipe-back gesture for this screen, so horizontal drags are
        // left to the pager.
        getSwipeBackLayout().setEnableGesture(false);

        // no image resources: the adapter falls back to placeholder text pages
        mAdapter = new GuidePageAdapter(mContext, null);
        mVp.setAdapter(mAdapter);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With the three placeholder pages the count is 3, so only position 2 shows the
                // bar. Any other position hides it again, which also covers swiping back from the
                // last page.
                if ((mAdapter.getCount() - 1) == position) {
                    mLlBottom.setVisibility(View.VISIBLE);
                } else {
                    mLlBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.btn_now)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_now) {
            // Stores false under the same key that SplashActivity reads with a default of true.
            Hawk.put("hawk_first_install", false);
            startActivity(null, MainActivity.class);
            // Finishing removes the guide from the back stack, so Back from the main screen does
            // not come here again.
            finish();
        }
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    /**
     * Builds every page view once in the constructor and hands the same instances to the ViewPager
     * each time, so a page is never recreated, only detached and re-attached.
     */
    private class GuidePageAdapter extends PagerAdapter {
        private List<View> mData = new ArrayList<>();

        /**
         * With varargs, a single null argument, as init passes, makes resIds itself null and
         * selects the text fallback. A call with no arguments instead gives an empty array and
         * therefore zero pages.
         */
        public GuidePageAdapter(Context context, int... resIds) {
            initView(context, resIds);
        }

        private void initView(Context context, int[] resIds) {
            // One full-screen, centre-cropped ImageView per id, in argument order.
            if (resIds != null) {
                for (int i = 0; i < resIds.length; i++) {
                    ImageView iv = new ImageView(context);
                    iv.setImageResource(resIds[i]);
                    iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mData.add(iv);
                }
            } else {
                // The fallback is exactly three pages, each labelled with its 1-based page number.
                for (int i = 0; i < 3; i++) {
                    TextView tv = new TextView(context);
                    tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color));
                    tv.setTextSize(30);
                    tv.setTextColor(Color.WHITE);
                    tv.setText("引导页" + (i + 1));
                    mData.add(tv);
                }
            }
        }


        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough here.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the cached view; it stays in mData, so a later instantiateItem for the
            // same position re-adds that very instance.
            View view = mData.get(position);
            container.removeView(view);
        }

        @Override
        public int getItemPosition(Object object) {
            // The inherited result is POSITION_UNCHANGED, so notifyDataSetChanged would not
            // rebuild pages that already exist.
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View iv = mData.get(position);
            // addView throws if the view still has a parent, which is why destroyItem must detach
            // it before the pager asks for the page again.
            container.addView(iv);
            return iv;
        }
    }
}

// Stand-in for FlycoTabLayout's com.flyco.tablayout.SlidingTabLayout, written from this project's
// callers (the tabbed activities): a HorizontalScrollView whose child 0 is a LinearLayout holding
// one tab per title. Each tab is inflated from res/layout/layout_tab.xml and holds the TextView
// R.id.tv_tab_title that the callers look up. R is the one generated for com.library from the
// shared res folder (the same ids as the app's R); with com.flyco.tablayout in aapt's
// --extra-packages this file could import its own R instead.
// Bound to a ViewPager: a tab tap selects its page, a page change recolours the titles and moves
// the indicator line under the selected tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.R;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Fixed colours; the library takes the title and indicator colours from its tl_ layout
     * attributes, which this stub ignores.
     */
    private static final int SELECT_COLOR = 0xFF2883FF;
    private static final int UNSELECT_COLOR = 0xFF666666;

    private LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    private float mTabWidth;
    private boolean mIndicatorWidthEqualTitle;
    private int mCurrentTab;
    private float mPageOffset;
    private Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(SELECT_COLOR);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Width of every tab in dp; 0 lets each tab wrap its title. */
    public void setTabWidth(float tabWidth) {
        mTabWidth = tabWidth;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            mTabsContainer.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    /** true: the indicator is as wide as the title text; false: as wide as the tab. */
    public void setIndicatorWidthEqualTitle(boolean equal) {
        mIndicatorWidthEqualTitle = equal;
        invalidate();
    }

    /**
     * No checks on the titles here, so an empty array just gives no tabs. The library throws
     * IllegalStateException when titles are null or empty, or when their count differs from the
     * adapter's page count.
     */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mCurrentTab = viewPager.getCurrentItem();
        mPageOffset = 0;

        mTabsContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < titles.length; i++) {
            View tab = inflater.inflate(R.layout.layout_tab, mTabsContainer, false);
            TextView title = (TextView) tab.findViewById(R.id.tv_tab_title);
            title.setText(titles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            if (mTabWidth <= 0) {
                tab.setPadding((int) dp(12), 0, (int) dp(12), 0);
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, tabParams());
        }
        updateTitles();
    }

    private LinearLayout.LayoutParams tabParams() {
        if (mTabWidth > 0) {
            return new LinearLayout.LayoutParams((int) dp(mTabWidth), ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Selects the tab and its page. */
    public void setCurrentTab(int currentTab) {
        mViewPager.setCurrentItem(currentTab);
    }

    private void updateTitles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView title = (TextView) mTabsContainer.getChildAt(i).findViewById(R.id.tv_tab_title);
            title.setTextColor(i == mCurrentTab ? SELECT_COLOR : UNSELECT_COLOR);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentTab = position;
        mPageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        mPageOffset = 0;
        updateTitles();
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** Left and right edge of the indicator under tab index. */
    private float[] indicatorEdges(int index) {
        View tab = mTabsContainer.getChildAt(index);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (mIndicatorWidthEqualTitle) {
            TextView title = (TextView) tab.findViewById(R.id.tv_tab_title);
            float textWidth = title.getPaint().measureText(title.getText().toString());
            float middle = (left + right) / 2;
            left = middle - textWidth / 2;
            right = middle + textWidth / 2;
        }
        return new float[]{left, right};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        if (count == 0 || mCurrentTab >= count) {
            return;
        }
        float[] edges = indicatorEdges(mCurrentTab);
        if (mPageOffset > 0 && mCurrentTab + 1 < count) {
            // slides toward the next tab while the page is dragged
            float[] next = indicatorEdges(mCurrentTab + 1);
            edges[0] += (next[0] - edges[0]) * mPageOffset;
            edges[1] += (next[1] - edges[1]) * mPageOffset;
        }
        float height = dp(2);
        canvas.drawRect(edges[0], getHeight() - height, edges[1], getHeight(), mIndicatorPaint);
    }
}

/*
 * Draws one circle per page of the attached ViewPager's adapter, as a horizontally centred row,
 * and fills the circle at the current item with the darker colour. setViewPager stores the pager
 * and invalidates once. Nothing here listens for page changes, so the highlight moves only when
 * the view is redrawn for some other reason.
 */
package cn.melbelia.znpd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CircleViewPagerIndicator extends View {

    private float mSpacing;
    private float mCircleSize;
    private ViewPager mViewPager;
    private int mSelectedColor;
    private int mUnSelectColor;
    private Paint mPaint;

    public CircleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public CircleViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Spacing and diameter are both 5.625dp in pixels. The two colours share one RGB value and
        // differ only in alpha (0x7F when selected, 0x33 when not).
        mSpacing = dp2px(5.625f);
        mCircleSize = dp2px(5.625f);
        mSelectedColor = Color.parseColor("#7F1c1e20");
        mUnSelectColor = Color.parseColor("#331c1e20");
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = (int) mCircleSize;
        }

        int defWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(defWidth, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = 0;
        if (mViewPager != null) {
            if (mViewPager.getAdapter() == null) {
                // The adapter must be set before the next draw after setViewPager, or drawing
                // throws.
                throw new RuntimeException("viewpager has not adapter exception");
            }
            count = mViewPager.getAdapter().getCount();
        } else {
            count = 0;
        }
        // Example: 3 pages, diameter 10 and spacing 10 give 3*10 + 2*10 = 50. In a 100-pixel-wide
        // view, startX is (100-50)/2 + 5 = 30, so circles are centred at 30, 50 and 70.
        float contentWidth = mCircleSize * count + mSpacing * (count - 1);
        float radius = mCircleSize / 2;

        float startX = (getWidth() - contentWidth) / 2;
        startX = startX + radius;

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                mPaint.setColor(mUnSelectColor);
                if (mViewPager != null) {
                    if (mViewPager.getCurrentItem() == i) {
                        mPaint.setColor(mSelectedColor);
                    }
                }
                float circleX = startX + (mCircleSize + mSpacing) * i;
                // getHeight() / 2 is integer division, so the centre line is rounded down to a
                // whole pixel.
                float circleY = getHeight() / 2;
                canvas.drawCircle(circleX, circleY, radius, mPaint);
            }
        }
    }

    private float dp2px(float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        invalidate();
    }
}

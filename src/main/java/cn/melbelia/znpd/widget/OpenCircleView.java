/*
 * Square gauge that draws a 270-degree open ring, fills part of it in the progress colour in
 * proportion to the current value, and points a needle from the centre to the end of that fill.
 * onMeasure fixes the size and derives the radii, stroke width and arc rectangles from it, and
 * onDraw then uses them. setCurrentValue stores a new value and redraws. All drawing shares one
 * Paint, whose colour, width and style are set again before each shape.
 */
package cn.melbelia.znpd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class OpenCircleView extends View {
    /**
     * ARGB colours: the 0x4C alpha makes the track translucent, while mProgressColor is the same
     * blue at full opacity.
     */
    public int mInnerColor = 0x4C2883FF;
    public int mProgressColor = 0xFF2883FF;
    private float mMin = 0;
    private float mMax = 100;
    private float mCurrentValue = 30;

    private Paint mPaint = new Paint();
    private float mInnerCircleRadius;
    private float mArcStrokeWidth;
    private float mArcPadding;
    private RectF mArcRectF;
    private float mCircleStrokeWidth;
    private float mPointerWidth;
    private float mCenterSmallCircleRadius;
    private RectF mArcLineRectF;
    private float mCenterSmallSmallCircleRadius;

    /**
     * Sizes that do not depend on the view size are converted to pixels here. The two rectangles
     * are allocated once and only reset in onMeasure, so onDraw allocates nothing.
     */
    public OpenCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        mCircleStrokeWidth = dp2px(0.5f);
        mPointerWidth = dp2px(3);
        mArcRectF = new RectF();
        mArcLineRectF = new RectF();

        mCenterSmallCircleRadius = dp2px(6);
        mCenterSmallSmallCircleRadius = mCenterSmallCircleRadius / 2;
    }

    public OpenCircleView(Context context) {
        this(context, null);
    }

    public OpenCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // The smaller side wins, so the view is always square; for example, a 400x300 spec
            // becomes 300x300.
            int size = Math.min(widthSize, heightSize);
            setMeasuredDimension(size, size);

            // Every ring measure scales with size. For size 290, the inner radius is 97.5, the arc
            // stroke is 40, and the padding is 5 + 20 = 25.
            float factor = 0.67241379310344830000f;
            mInnerCircleRadius = factor * size / 2;
            factor = 0.13793103448275865000f;
            mArcStrokeWidth = factor * size;
            factor = 0.01724137931034485000f;
            // Half the stroke width is added because a stroke is centred on its path, so insetting
            // by it keeps the thick arc inside the view.
            mArcPadding = factor * size + mArcStrokeWidth / 2;
            mArcRectF.set(0 + mArcPadding, 0 + mArcPadding, size - mArcPadding, size - mArcPadding);
            // The thin outline arc uses the full square, so it runs along the view's edge just
            // outside the thick ring.
            mArcLineRectF.set(0, 0, size, size);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        int width = getWidth();
        int height = getHeight();


        //内部圆
        mPaint.setColor(mInnerColor);
        mPaint.setStrokeWidth(mCircleStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        // Integer division happens before the conversion to float, so a width of 301 gives cx =
        // 150.
        float cx = width / 2;
        float cy = height / 2;
        canvas.drawCircle(cx, cy, mInnerCircleRadius, mPaint);


        mPaint.setStrokeWidth(mArcStrokeWidth);
        // Angles run clockwise from the 3 o'clock direction. Starting at 135 (lower left), a
        // 270-degree sweep ends at 45 (lower right), which leaves the gap at the bottom.
        float startAngle = 135;
        float sweepAngle = 270;

        // The full track is drawn first, in the translucent colour, so the progress arc painted
        // next covers it.
        canvas.drawArc(mArcRectF, startAngle, sweepAngle, false, mPaint);


        mPaint.setColor(mProgressColor);
        mPaint.setStrokeWidth(mArcStrokeWidth);
        // The value's share of the range: with the defaults, 30 / (100 - 0) * 270 = 81 degrees.
        // This same angle also aims the needle.
        sweepAngle = mCurrentValue / (mMax - mMin) * 270;

        canvas.drawArc(mArcRectF, startAngle, sweepAngle, false, mPaint);

        mPaint.setColor(mInnerColor);
        mPaint.setStrokeWidth(mCircleStrokeWidth);
        canvas.drawArc(mArcLineRectF, startAngle, 270, false, mPaint);


        //指针
        canvas.save();
        mPaint.setStrokeWidth(mPointerWidth);
        mPaint.setColor(mProgressColor);
        // The line is drawn pointing left (180 degrees) and rotated by sweepAngle - 45, so it ends
        // up at 135 + sweepAngle, the end of the progress arc. With a sweep of 81, that is 216
        // degrees.
        canvas.rotate(sweepAngle - 45, cx, cy);
        canvas.drawLine(cx, cy, cx - mInnerCircleRadius, cy, mPaint);
        canvas.restore();


        //中心小圆圈
        mPaint.setColor(mProgressColor);
        mPaint.setStrokeWidth(mCircleStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        // The hub is a thin progress-coloured ring, then a white disc one pixel smaller painted
        // over its inside, then a solid dot of half the radius.
        canvas.drawCircle(cx, cy, mCenterSmallCircleRadius, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, mCenterSmallCircleRadius - 1, mPaint);
        mPaint.setColor(mProgressColor);
        canvas.drawCircle(cx, cy, mCenterSmallSmallCircleRadius, mPaint);
    }

    public void setCurrentValue(float currentValue) {
        mCurrentValue = currentValue;
        // invalidate schedules onDraw, which reads the new value.
        invalidate();
    }

    private float dp2px(float dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Converts dp to pixels with the display density, so the sizes set in the constructor look
        // the same across screens.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }
}

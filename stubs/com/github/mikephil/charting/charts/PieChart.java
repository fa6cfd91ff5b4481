// Stand-in for the charting library's (MPAndroidChart, com.github.mikephil.charting) charts.PieChart,
// written from this project's callers (NHSSChartFragment, FaultAnalysisChartFragment): a View that
// draws one PieData as slices, clockwise from 12 o'clock, each slice's angle its share of the sum of
// the values and its colour from the data set. The entry label is written on the slice, the value
// text (through the data's formatter) on the slice or outside it with a short line. No touch
// rotation, no highlight, no legend and no description are drawn; those settings are only kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChart extends View {

    private PieData mData;
    private Description mDescription = new Description();
    private Legend mLegend = new Legend();
    private ViewPortHandler mViewPortHandler = new ViewPortHandler();

    private Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mOval = new RectF();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    /** Null before the first setData. */
    public PieData getData() {
        return mData;
    }

    /** The stand-in draws no highlighted slice; the callers pass null to clear highlights. */
    public void highlightValues(Object[] highlights) {
    }

    /**
     * Ignored; the library lets the user turn the pie by touch when this is enabled.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing; the library writes its no-data text instead.
        if (mData == null || mData.getDataSet() == null) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getValue();
        }
        if (total <= 0) {
            return;
        }
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float valueSize = dp(mData.getValueTextSize());
        float lineLength = dp(12);

        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float radius = Math.min(w, h) / 2f - dp(4);
        if (outside) {
            // room for the line and a value text beside the pie
            radius -= lineLength + valueSize * 2;
        }
        if (radius <= 0) {
            return;
        }
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mLinePaint.setStrokeWidth(dp(1));
        mLinePaint.setStyle(Paint.Style.STROKE);

        float start = -90;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getValue() / total * 360f;
            mSlicePaint.setColor(set.getColor(i));
            // Full wedges to the centre; the library leaves a hole in the middle by default, which
            // this stub never draws.
            canvas.drawArc(mOval, start, sweep, true, mSlicePaint);

            double mid = Math.toRadians(start + sweep / 2);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            float inX = cx + cos * radius * 0.6f;
            float inY = cy + sin * radius * 0.6f;
            String value = mData.getValueFormatter().getFormattedValue(entry.getValue(), entry, 0, mViewPortHandler);

            mTextPaint.setTextAlign(Paint.Align.CENTER);
            if (entry.getLabel() != null) {
                mTextPaint.setTextSize(dp(12));
                mTextPaint.setColor(Color.WHITE);
                canvas.drawText(entry.getLabel(), inX, outside ? inY + dp(4) : inY - dp(2), mTextPaint);
            }
            mTextPaint.setTextSize(valueSize);
            mTextPaint.setColor(mData.getValueTextColor());
            if (outside) {
                float x1 = cx + cos * radius;
                float y1 = cy + sin * radius;
                float x2 = cx + cos * (radius + lineLength);
                float y2 = cy + sin * (radius + lineLength);
                mLinePaint.setColor(set.getColor(i));
                canvas.drawLine(x1, y1, x2, y2, mLinePaint);
                mTextPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(value, x2 + (cos >= 0 ? dp(2) : -dp(2)), y2 + valueSize / 3, mTextPaint);
            } else {
                canvas.drawText(value, inX, inY + valueSize, mTextPaint);
            }
            start += sweep;
        }
    }
}

/*
 * Combined line and column chart with the same touch handling as MyColumnChartView. A touch that
 * moves sideways while staying within 20 pixels of its down point vertically stops the parent from
 * intercepting the gesture. Every event then goes on to the chart's own dispatch.
 */
package cn.melbelia.znpd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import lecho.lib.hellocharts.view.ComboLineColumnChartView;

public class MyComboLineColumnChartView extends ComboLineColumnChartView {
    public MyComboLineColumnChartView(Context context) {
        super(context);
    }

    public MyComboLineColumnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyComboLineColumnChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private float mDownX;
    private float mDownY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The 20-pixel vertical limit lets a mainly vertical drag still reach a scrolling
                // parent, while any horizontal drift within that band claims the gesture.
                if (Math.abs(event.getX() - mDownX) > 0 && Math.abs(event.getY() - mDownY) < 20) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

}

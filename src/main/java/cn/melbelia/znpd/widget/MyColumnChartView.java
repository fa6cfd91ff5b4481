/*
 * Column chart that keeps a horizontal drag for itself. Once a touch has moved sideways from where
 * it went down while staying within 20 pixels vertically, it asks its parent not to intercept the
 * gesture. Every event is still passed to the chart's own dispatch.
 */
package cn.melbelia.znpd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import lecho.lib.hellocharts.view.ColumnChartView;

public class MyColumnChartView extends ColumnChartView {

    public MyColumnChartView(Context context) {
        super(context);
    }

    public MyColumnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyColumnChartView(Context context, AttributeSet attrs, int defStyle) {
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
                // Any nonzero sideways movement qualifies. Android clears the disallow request
                // when the gesture ends, so each new gesture starts interceptable.
                if (Math.abs(event.getX() - mDownX) > 0 && Math.abs(event.getY() - mDownY) < 20) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

}

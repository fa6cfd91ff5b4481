/*
 * Line chart that claims sideways drags for itself. It records where a touch went down, and when a
 * later move has shifted sideways while staying within 20 pixels vertically, it asks its parent
 * not to intercept, so an enclosing scroll container does not take the gesture. Every event then
 * reaches the chart unchanged.
 */
package cn.melbelia.znpd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import lecho.lib.hellocharts.view.LineChartView;

public class MyLineChartView extends LineChartView {
    private float mDownY;
    private float mDownX;

    public MyLineChartView(Context context) {
        super(context);

    }

    public MyLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                float dy = Math.abs(event.getY() - mDownY);

                // Any nonzero horizontal shift counts. For example, a move of dx = 3, dy = 12
                // blocks the parent, while dy = 25 leaves the parent free to scroll.
                if (Math.abs(dx) > 0 && dy < 20) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}

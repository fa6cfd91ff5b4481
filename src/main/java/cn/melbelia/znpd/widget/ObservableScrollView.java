/*
 * NestedScrollView that passes each scroll position change to one optional listener after the base
 * class has handled it, and that never moves on its own to bring a focused child into view.
 */
package cn.melbelia.znpd.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class ObservableScrollView extends NestedScrollView {
    private OnScrollChangedListener mScrollChangedListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first, so the listener sees the scroll state that has already been
        // applied.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollChangedListener != null) {
            mScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Only one listener is held: setting another replaces it, and null turns notifications off.
     */
    public void setScrollChangedListener(OnScrollChangedListener scrollChangedListener) {
        mScrollChangedListener = scrollChangedListener;
    }

    public interface OnScrollChangedListener {
        /**
         * Receives the new horizontal and vertical scroll offsets followed by the previous ones,
         * all in pixels.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    // Prevents automatic scrolling to a focused child
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect r) {
        // With a delta of zero, a focus or child-rectangle request finds no distance to cover, so
        // the scroll offset stays where it was.
        return 0;
    }
}

package com.library.widget.refreshlayout;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * <b>功   能：</b>上下拉刷新布局，只包含一个子布局<br>
 * 子布局不能再向上滚动时下拉触发 onPullDownToRefresh，不能再向下滚动时上拉（BOTTOM/BOTH）触发 onPullUpToRefresh，
 * 刷新中显示进度圈，直到 setRefreshing(false)
 */
public class RefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    /**
     * The first child from XML. The progress circle is added after it, so index 0 stays the
     * content.
     */
    private View mTarget;
    private ProgressBar mProgress;
    private OnRefreshListener mListener;
    private RefreshLayoutDirection mDirection = RefreshLayoutDirection.TOP;
    private boolean mRefreshing;

    private int mTouchSlop;
    private int mTriggerDistance; //松手触发刷新的距离
    private float mDownY;
    private float mStartY;
    private boolean mBeingDragged;
    private boolean mPullDown; //true 下拉，false 上拉
    private float mOffset;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 64dp in pixels: at density 2 this is 128px.
        mTriggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // mTarget and mProgress are set only here, so this view is meant to be inflated from XML
        // with one child.
        mTarget = getChildAt(0);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        mProgress = new ProgressBar(getContext());
        mProgress.setVisibility(GONE);
        // Added after the content so it draws on top of it.
        addView(mProgress, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setDirection(RefreshLayoutDirection direction) {
        mDirection = direction;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    //只改变显示状态，不回调监听
    public void setRefreshing(boolean refreshing) {
        // Gravity is left alone, so showing from code keeps the side of the last pull.
        mRefreshing = refreshing;
        mProgress.setVisibility(refreshing ? VISIBLE : GONE);
    }

    //进度圈颜色，取第一个
    public void setColorSchemeResources(int... colorResIds) {
        // An empty call leaves the colour unchanged; ids after the first are ignored.
        if (colorResIds.length > 0) {
            mProgress.getIndeterminateDrawable().setColorFilter(
                    ContextCompat.getColor(getContext(), colorResIds[0]), PorterDuff.Mode.SRC_IN);
        }
    }

    private boolean canPullDown() {
        // canScrollVertically(-1) being false means the child is already at its top.
        return mDirection != RefreshLayoutDirection.BOTTOM && !mTarget.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return mDirection != RefreshLayoutDirection.TOP && !mTarget.canScrollVertically(1);
    }

    //移动超过 touchSlop 且子布局已到顶/底时开始拖动
    private void startDragIfNeed(float y) {
        // No new drag while refreshing, so a second refresh can't start until
        // setRefreshing(false).
        if (mBeingDragged || mRefreshing || mTarget == null) {
            return;
        }
        float dy = y - mDownY;
        // Movement must exceed the slop: with a slop of 16px, a 17px move down starts a pull.
        if (dy > mTouchSlop && canPullDown()) {
            mBeingDragged = true;
            mPullDown = true;
        } else if (dy < -mTouchSlop && canPullUp()) {
            mBeingDragged = true;
            mPullDown = false;
        }
        if (mBeingDragged) {
            // Offsets are measured from where the drag began, not from the down point, so the slop
            // distance is not counted.
            mStartY = y;
            mOffset = 0;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Same detection as onTouchEvent. Returning true takes the gesture from the child once a
        // pull starts.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeed(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeed(ev.getY());
                if (mBeingDragged) {
                    //阻尼：移动一半距离，最多两倍触发距离
                    float offset = (ev.getY() - mStartY) / 2;
                    if (mPullDown) {
                        // Clamping at 0 stops a finger that reverses from pulling the other way.
                        offset = Math.max(0, Math.min(offset, mTriggerDistance * 2));
                    } else {
                        offset = Math.min(0, Math.max(offset, -mTriggerDistance * 2));
                    }
                    mOffset = offset;
                    mTarget.setTranslationY(offset);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    // The child always springs back; the progress circle shows the refresh
                    // instead.
                    mTarget.animate().translationY(0).start();
                    // A cancel never refreshes. Release needs half the move to reach the trigger,
                    // so 256px at density 2.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(mOffset) >= mTriggerDistance) {
                        startRefresh();
                    }
                }
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture even if no drag
        // started.
        return true;
    }

    private void startRefresh() {
        LayoutParams lp = (LayoutParams) mProgress.getLayoutParams();
        // The progress circle sits at the edge that was pulled.
        lp.gravity = (mPullDown ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
        mProgress.setLayoutParams(lp);
        setRefreshing(true);
        if (mListener != null) {
            if (mPullDown) {
                mListener.onPullDownToRefresh();
            } else {
                mListener.onPullUpToRefresh();
            }
        }
    }
}

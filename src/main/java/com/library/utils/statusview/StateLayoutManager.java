package com.library.utils.statusview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * <b>功   能：</b>多布局管理：内容、无数据、网络异常、数据异常，同一时间只显示一个<br>
 * 内容布局立即加载并显示，其余布局在第一次显示时加载
 */
public class StateLayoutManager {

    private Context mContext;
    private int mEmptyDataLayoutId;
    private int mNetWorkErrorLayoutId;
    private int mNetWorkErrorRetryViewId;
    private int mErrorLayoutId;
    private OnRetryListener mOnRetryListener;

    /**
     * Holds every inflated layout as a child. show() makes exactly one visible, chosen by
     * identity.
     */
    private FrameLayout mRootLayout;
    private View mContentView;
    private View mEmptyDataView;
    private View mNetWorkErrorView;
    private View mErrorView;

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Only the content layout is inflated here, so contentView must be set before build().
     */
    private StateLayoutManager(Builder builder) {
        mContext = builder.context;
        mEmptyDataLayoutId = builder.emptyDataLayoutId;
        mNetWorkErrorLayoutId = builder.netWorkErrorLayoutId;
        mNetWorkErrorRetryViewId = builder.netWorkErrorRetryViewId;
        mErrorLayoutId = builder.errorLayoutId;
        mOnRetryListener = builder.onRetryListener;
        mRootLayout = new FrameLayout(mContext);
        //根布局充满父布局（BaseActivity 添加时不带参数）
        mRootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Content is added first, so it is the bottom child of the FrameLayout.
        mContentView = addLayout(builder.contentLayoutId);
    }

    public View getRootLayout() {
        return mRootLayout;
    }

    public void showContent() {
        show(mContentView);
    }

    public void showEmptyData() {
        if (mEmptyDataView == null) {
            // Inflated on the first call and reused afterwards. Later calls only switch
            // visibility.
            mEmptyDataView = addLayout(mEmptyDataLayoutId);
        }
        show(mEmptyDataView);
    }

    public void showNetWorkError() {
        if (mNetWorkErrorView == null) {
            mNetWorkErrorView = addLayout(mNetWorkErrorLayoutId);
            // Looked up once, at first inflation. If no view has this id, no listener is attached
            // and taps do nothing.
            View retryView = mNetWorkErrorView.findViewById(mNetWorkErrorRetryViewId);
            if (retryView != null) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time and may be null, which makes the tap a no-op.
                        if (mOnRetryListener != null) {
                            mOnRetryListener.onRetry();
                        }
                    }
                });
            }
        }
        show(mNetWorkErrorView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = addLayout(mErrorLayoutId);
        }
        show(mErrorView);
    }

    private View addLayout(int layoutId) {
        // Passing the root lets inflation resolve the layout's attributes. addView then forces
        // MATCH_PARENT in both directions.
        View view = LayoutInflater.from(mContext).inflate(layoutId, mRootLayout, false);
        mRootLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    //只显示 view，其余隐藏
    private void show(View view) {
        // Walks all children, so any other view added to the root is hidden too.
        for (int i = 0; i < mRootLayout.getChildCount(); i++) {
            View child = mRootLayout.getChildAt(i);
            // GONE rather than INVISIBLE, so hidden layouts take no space in layout.
            child.setVisibility(child == view ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Ids left unset stay 0. Each state layout is inflated only when its show method first runs.
     */
    public static class Builder {
        private Context context;
        private int contentLayoutId;
        private int emptyDataLayoutId;
        private int netWorkErrorLayoutId;
        private int netWorkErrorRetryViewId;
        private int errorLayoutId;
        private OnRetryListener onRetryListener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(int layoutId) {
            this.contentLayoutId = layoutId;
            return this;
        }

        public Builder emptyDataView(int layoutId) {
            this.emptyDataLayoutId = layoutId;
            return this;
        }

        public Builder netWorkErrorView(int layoutId) {
            this.netWorkErrorLayoutId = layoutId;
            return this;
        }

        public Builder netWorkErrorRetryViewId(int viewId) {
            this.netWorkErrorRetryViewId = viewId;
            return this;
        }

        public Builder errorView(int layoutId) {
            this.errorLayoutId = layoutId;
            return this;
        }

        public Builder onRetryListener(OnRetryListener listener) {
            this.onRetryListener = listener;
            return this;
        }

        public StateLayoutManager build() {
            return new StateLayoutManager(this);
        }
    }
}

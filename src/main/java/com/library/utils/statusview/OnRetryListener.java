package com.library.utils.statusview;

/**
 * <b>功   能：</b>网络异常页点击重试<br>
 */
public interface OnRetryListener {
    /**
     * Called each time the network-error layout's retry view is clicked.
     */
    void onRetry();
}

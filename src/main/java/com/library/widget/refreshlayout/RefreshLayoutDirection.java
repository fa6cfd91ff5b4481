package com.library.widget.refreshlayout;

/**
 * <b>功   能：</b>可刷新的方向：TOP 下拉，BOTTOM 上拉，BOTH 两者<br>
 */
public enum RefreshLayoutDirection {
    /**
     * RefreshLayout's default, which allows only pulling down.
     */
    TOP,
    BOTTOM,
    BOTH
}

package com.library.adapter.recyclerview;

import android.view.View;

/**
 * <b>功   能：</b>列表项点击<br>
 */
public interface OnItemListener {
    void onItem(View v, int position);
}

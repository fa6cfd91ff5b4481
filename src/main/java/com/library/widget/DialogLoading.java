package com.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.library.R;

/**
 * <b>功   能：</b>加载动画：居中的进度圈<br>
 */
public class DialogLoading extends Dialog {

    public DialogLoading(Context context) {
        super(context, R.style.LoadingDialog);
        setContentView(new ProgressBar(context));
        // Back still cancels the dialog; only touches outside are ignored.
        setCanceledOnTouchOutside(false);
    }

    /**
     * @param cover true 覆盖页面（背景变暗，页面不可点击）；false 页面仍可点击
     */
    public void show(boolean cover) {
        // Both flags are set on every call because the same dialog may be shown either way.
        if (cover) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // NOT_TOUCH_MODAL passes touches outside the window to the page beneath.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        show();
    }
}

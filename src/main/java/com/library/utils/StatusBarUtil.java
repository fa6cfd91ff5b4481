package com.library.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * <b>功   能：</b>状态栏设置<br>
 */
public class StatusBarUtil {

    //是否可以使用透明状态栏
    public static boolean isSetFillBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    //是否可以设置状态栏字体为黑色
    public static boolean isSetBarDarkMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    //状态栏字体、图标为黑色
    public static void statusBarDarkMode(Activity activity) {
        if (isSetBarDarkMode()) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}

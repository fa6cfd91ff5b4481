package com.library.utils;

import android.content.Context;

import java.io.File;

/**
 * <b>功   能：</b>创建应用自己的文件目录（应用专属目录，不需要存储权限）<br>
 */
public class SdCardUtil {

    public static void initFileDir(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) { //外部存储不可用时使用内部目录
            root = context.getFilesDir();
        }
        new File(root, "image").mkdirs();
    }
}

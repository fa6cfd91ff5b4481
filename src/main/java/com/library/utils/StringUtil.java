package com.library.utils;

/**
 * <b>功   能：</b>字符串工具<br>
 */
public class StringUtil {

    //能否用 Integer.valueOf 转换
    public static boolean isInteger(String str) {
        // Null, empty and out-of-int-range strings all throw here, so each gives false.
        try {
            Integer.valueOf(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

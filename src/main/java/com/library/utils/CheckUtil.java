package com.library.utils;

/**
 * <b>功   能：</b>字符串检查<br>
 */
public class CheckUtil {

    //null 或 "" 为空（不去空格）
    public static boolean isNull(String str) {
        return str == null || str.length() == 0;
    }

    //任一为 null 时返回 false
    public static boolean checkEqual(String str1, String str2) {
        return str1 != null && str2 != null && str1.equals(str2);
    }
}

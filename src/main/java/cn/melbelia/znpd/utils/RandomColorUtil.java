/*
 * Builds a random "#RRGGBB" color string with uppercase hex digits.
 */
package cn.melbelia.znpd.utils;

import java.util.Random;

public class RandomColorUtil {

    public static String newRandomColor(){
        Random random = new Random();

        String sr = Integer.toHexString(random.nextInt(256)).toUpperCase();
        String sg = Integer.toHexString(random.nextInt(256)).toUpperCase();
        String sb = Integer.toHexString(random.nextInt(256)).toUpperCase();

        // toHexString drops leading zeros, so a channel of 10 gives "A", padded to "0A" to keep
        // six digits.
        sr = sr.length() == 1 ? "0" + sr : sr;
        sg = sg.length() == 1 ? "0" + sg : sg;
        sb = sb.length() == 1 ? "0" + sb : sb;

        return "#" + sr + sg + sb;
    }
}

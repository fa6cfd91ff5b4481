/*
 * Formats num as a percentage of total, rounded half up to at most scale decimals.
 */
package cn.melbelia.znpd.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class CalcUtil {

    public static String accuracy(double num, double total, int scale){
        DecimalFormat df = (DecimalFormat)NumberFormat.getInstance();
        df.setMaximumFractionDigits(scale);
        df.setRoundingMode(RoundingMode.HALF_UP);
        // Example: 1 of 3 at scale 2 gives "33.33%"; separators follow the default locale.
        return df.format(num/total*100)+"%";
    }

}

// Stand-in for the charting library's (MPAndroidChart, com.github.mikephil.charting)
// formatter.DefaultValueFormatter, written from this project's callers: writes the value with a
// fixed number of decimals.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Locale;

public class DefaultValueFormatter implements IValueFormatter {

    private int mDigits;

    public DefaultValueFormatter(int digits) {
        mDigits = digits;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // No thousands grouping, unlike the library: 1234.5 -> "1234.5".
        return String.format(Locale.ROOT, "%." + mDigits + "f", value);
    }
}

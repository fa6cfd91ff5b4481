// Stand-in for the charting library's (MPAndroidChart, com.github.mikephil.charting)
// components.Legend, written from this project's callers: they place the legend and then switch it
// off (their own list serves as legend), so the stand-in chart draws no legend and ignores the
// settings. The enums hold just the values the callers use.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendVerticalAlignment {
        TOP
    }

    public enum LegendHorizontalAlignment {
        RIGHT
    }

    public enum LegendOrientation {
        VERTICAL
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
    }

    public void setEnabled(boolean enabled) {
    }
}

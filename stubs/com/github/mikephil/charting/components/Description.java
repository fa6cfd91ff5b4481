// Stand-in for the charting library's (MPAndroidChart, com.github.mikephil.charting)
// components.Description, written from this project's callers: they only switch it off. The
// stand-in chart has no description text, so the flag is ignored.
package com.github.mikephil.charting.components;

public class Description {

    public void setEnabled(boolean enabled) {
    }
}

// Stand-in for the charting library's (MPAndroidChart, com.github.mikephil.charting) data.Entry,
// written from this project's callers: one value of a chart plus the object the caller attached.
package com.github.mikephil.charting.data;

public class Entry {

    private float mValue;

    /**
     * Drops data; the library keeps it.
     */
    public Entry(float value, Object data) {
        mValue = value;
    }

    public float getValue() {
        return mValue;
    }
}

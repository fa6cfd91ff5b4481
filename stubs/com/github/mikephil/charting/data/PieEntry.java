// Stand-in for the charting library's (MPAndroidChart, com.github.mikephil.charting) data.PieEntry,
// written from this project's callers: one pie slice, its value and the label drawn on the slice.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private String mLabel;

    public PieEntry(float value, Object data) {
        super(value, data);
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }
}

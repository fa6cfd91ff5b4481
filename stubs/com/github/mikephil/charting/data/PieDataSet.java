// Stand-in for the charting library's (MPAndroidChart, com.github.mikephil.charting) data.PieDataSet,
// written from this project's callers: the slices of a pie with their colours and where their
// value texts go.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    public enum ValuePosition {
        INSIDE_SLICE,
        OUTSIDE_SLICE
    }

    private List<PieEntry> mEntries;
    private List<Integer> mColors = new ArrayList<>();
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> entries, String label) {
        mEntries = entries;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    /** Colour of slice index; the colours repeat when there are fewer colours than slices. */
    public int getColor(int index) {
        // No colours gives grey here; the library starts with one default colour.
        if (mColors.isEmpty()) {
            return 0xFF888888;
        }
        return mColors.get(index % mColors.size());
    }

    public void setYValuePosition(ValuePosition position) {
        mYValuePosition = position;
    }

    public ValuePosition getYValuePosition() {
        return mYValuePosition;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    /** Removes all slices. */
    public void clear() {
        mEntries.clear();
    }
}

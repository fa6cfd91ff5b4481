// Stand-in for the charting library's (MPAndroidChart, com.github.mikephil.charting)
// utils.ViewPortHandler, written from this project's callers: only a parameter type of
// IValueFormatter. The callers' formatters never read it, so it carries nothing here.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}

// Stand-in for the haibin CalendarView library's com.haibin.calendarview.Calendar, written from
// this project's callers: one day (year, month 1-12, day) and its mark (scheme colour and text).
package com.haibin.calendarview;

public class Calendar {

    private int mYear;
    private int mMonth;
    private int mDay;
    private int mSchemeColor;
    private String mScheme;

    public int getYear() {
        return mYear;
    }

    public void setYear(int year) {
        mYear = year;
    }

    public int getMonth() {
        return mMonth;
    }

    public void setMonth(int month) {
        mMonth = month;
    }

    public int getDay() {
        return mDay;
    }

    public void setDay(int day) {
        mDay = day;
    }

    public int getSchemeColor() {
        return mSchemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        mSchemeColor = schemeColor;
    }

    /** Text shown under the day number of a marked day; may be empty. */
    public String getScheme() {
        return mScheme;
    }

    public void setScheme(String scheme) {
        mScheme = scheme;
    }
}

// Stand-in for the Android-PickerView library (not served): the chained builder of a TimePickerView.
// Written from CreateNewOrderActivity, CreateAfterSalesOrderActivity, EnergyAreaFragment and
// NHQYChartFragment. Every caller picks a day (year, month, day), so only the start date and the
// outside-tap setting matter; the look setters are accepted and have no effect on the system dialog.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private Calendar mDate;
    private boolean mOutSideCancelable = true;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        mDate = date;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        mOutSideCancelable = cancelable;
        return this;
    }

    // the callers always ask for year, month and day, which is what the date dialog shows
    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    /**
     * Ignored in this stub; in the library these set the labels of the year, month, day, hour,
     * minute and second wheels.
     */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins,
                                      String seconds) {
        return this;
    }

    public TimePickerBuilder setTitleSize(int size) {
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerBuilder isDialog(boolean dialog) {
        return this;
    }

    public TimePickerView build() {
        Calendar date = Calendar.getInstance();
        if (mDate != null) {
            date.setTimeInMillis(mDate.getTimeInMillis());
        }
        return new TimePickerView(mContext, mListener, date, mOutSideCancelable);
    }
}

// Stand-in for the Android-PickerView library (not served): shows a day picker (the system
// DatePickerDialog) and hands the picked day to the OnTimeSelectListener. Written from
// EnergyAreaFragment and NHQYChartFragment (show()).
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final Calendar mDate;
    private final boolean mOutSideCancelable;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, boolean outSideCancelable) {
        mContext = context;
        mListener = listener;
        mDate = date;
        mOutSideCancelable = outSideCancelable;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // the picked day at midnight; the next show() opens on it
                mDate.clear();
                mDate.set(year, month, dayOfMonth);
                // Passes null as the view; the library passes the view that was clicked to
                // confirm.
                mListener.onTimeSelect(mDate.getTime(), null);
            }
        }, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
        dialog.setCanceledOnTouchOutside(mOutSideCancelable);
        dialog.show();
    }
}

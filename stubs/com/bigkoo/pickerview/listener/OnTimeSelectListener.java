// Stand-in for the Android-PickerView library (not served): receives the date picked in a
// TimePickerView. Written from CreateNewOrderActivity, CreateAfterSalesOrderActivity,
// EnergyAreaFragment and NHQYChartFragment.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    // v is always null here: the picker is a system dialog
    void onTimeSelect(Date date, View v);
}

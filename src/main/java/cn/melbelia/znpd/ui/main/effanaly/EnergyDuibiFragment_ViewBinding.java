/*
 * Butter Knife binding for EnergyDuibiFragment. The constructor looks up the chart, the four
 * spinners and the list view by id in the inflated layout and assigns them to the fragment's
 * fields, and unbind clears those fields again.
 */
package cn.melbelia.znpd.ui.main.effanaly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

import com.jaredrummler.materialspinner.MaterialSpinner;

import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * Auto Generated
 */

public class EnergyDuibiFragment_ViewBinding implements Unbinder {
    private EnergyDuibiFragment target;

    @UiThread
    public EnergyDuibiFragment_ViewBinding(EnergyDuibiFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type, naming
        // the field in the message.
        target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", ColumnChartView.class);
        target.mSp1 = Utils.findRequiredViewAsType(source, R.id.sp1, "field 'mSp1'", MaterialSpinner.class);
        target.mSp2 = Utils.findRequiredViewAsType(source, R.id.sp2, "field 'mSp2'", MaterialSpinner.class);
        target.mSp3 = Utils.findRequiredViewAsType(source, R.id.sp3, "field 'mSp3'", MaterialSpinner.class);
        target.mSp4 = Utils.findRequiredViewAsType(source, R.id.sp4, "field 'mSp4'", MaterialSpinner.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnergyDuibiFragment target = this.target;
        // Clearing target first makes a second unbind fail here rather than null the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChart = null;
        target.mSp1 = null;
        target.mSp2 = null;
        target.mSp3 = null;
        target.mSp4 = null;
        target.mRv = null;
    }
}

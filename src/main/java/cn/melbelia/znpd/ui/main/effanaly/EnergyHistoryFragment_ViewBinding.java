/*
 * Binds the fragment's five spinner fields and four chart fields to views found in a given layout,
 * and clears them again. The constructor looks up each id in source and requires the view to be
 * present and of the field's type; unbind nulls every field and the stored target, so calling
 * unbind twice throws IllegalStateException.
 */
package cn.melbelia.znpd.ui.main.effanaly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

import com.jaredrummler.materialspinner.MaterialSpinner;

import lecho.lib.hellocharts.view.LineChartView;

public class EnergyHistoryFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null once unbind has run.
   */
  private EnergyHistoryFragment target;

  @UiThread
  public EnergyHistoryFragment_ViewBinding(EnergyHistoryFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view has another type; the quoted
    // field name appears in that error.
    target.mSp1 = Utils.findRequiredViewAsType(source, R.id.sp1, "field 'mSp1'", MaterialSpinner.class);
    target.mSp2 = Utils.findRequiredViewAsType(source, R.id.sp2, "field 'mSp2'", MaterialSpinner.class);
    target.mSp3 = Utils.findRequiredViewAsType(source, R.id.sp3, "field 'mSp3'", MaterialSpinner.class);
    target.mSp4 = Utils.findRequiredViewAsType(source, R.id.sp4, "field 'mSp4'", MaterialSpinner.class);
    target.mSp5 = Utils.findRequiredViewAsType(source, R.id.sp5, "field 'mSp5'", MaterialSpinner.class);
    target.mChart1 = Utils.findRequiredViewAsType(source, R.id.chart_1, "field 'mChart1'", LineChartView.class);
    target.mChart2 = Utils.findRequiredViewAsType(source, R.id.chart_2, "field 'mChart2'", LineChartView.class);
    target.mChart3 = Utils.findRequiredViewAsType(source, R.id.chart_3, "field 'mChart3'", LineChartView.class);
    target.mChart4 = Utils.findRequiredViewAsType(source, R.id.chart_4, "field 'mChart4'", LineChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnergyHistoryFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSp1 = null;
    target.mSp2 = null;
    target.mSp3 = null;
    target.mSp4 = null;
    target.mSp5 = null;
    target.mChart1 = null;
    target.mChart2 = null;
    target.mChart3 = null;
    target.mChart4 = null;
  }
}

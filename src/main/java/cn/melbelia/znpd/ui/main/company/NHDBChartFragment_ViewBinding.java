/*
 * Binds the five views of NHDBChartFragment by id at creation, and unbind clears those fields and
 * drops the fragment reference.
 */
package cn.melbelia.znpd.ui.main.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

import com.jaredrummler.materialspinner.MaterialSpinner;

import lecho.lib.hellocharts.view.ColumnChartView;

public class NHDBChartFragment_ViewBinding implements Unbinder {
  private NHDBChartFragment target;

  @UiThread
  public NHDBChartFragment_ViewBinding(NHDBChartFragment target, View source) {
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", ColumnChartView.class);
    target.mSp1 = Utils.findRequiredViewAsType(source, R.id.sp1, "field 'mSp1'", MaterialSpinner.class);
    target.mSp2 = Utils.findRequiredViewAsType(source, R.id.sp2, "field 'mSp2'", MaterialSpinner.class);
    target.mSp3 = Utils.findRequiredViewAsType(source, R.id.sp3, "field 'mSp3'", MaterialSpinner.class);
    target.mSp4 = Utils.findRequiredViewAsType(source, R.id.sp4, "field 'mSp4'", MaterialSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NHDBChartFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.mSp1 = null;
    target.mSp2 = null;
    target.mSp3 = null;
    target.mSp4 = null;
  }
}

/*
 * Binds the status curve screen's five spinners and its chart to the activity's fields by view id,
 * and clears them again on unbind. Each lookup requires the view to exist with the given type, so
 * a layout lacking one of these ids fails at binding time rather than later.
 */
package cn.melbelia.znpd.ui.main.devicemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

import com.jaredrummler.materialspinner.MaterialSpinner;

import lecho.lib.hellocharts.view.LineChartView;

public class StatusQXActivity_ViewBinding implements Unbinder {
  private StatusQXActivity target;

  @UiThread
  public StatusQXActivity_ViewBinding(StatusQXActivity target) {
    // Without an explicit root, lookups search the activity window's decor view, so the content
    // layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatusQXActivity_ViewBinding(StatusQXActivity target, View source) {
    this.target = target;

    target.mSp1 = Utils.findRequiredViewAsType(source, R.id.sp1, "field 'mSp1'", MaterialSpinner.class);
    target.mSp2 = Utils.findRequiredViewAsType(source, R.id.sp2, "field 'mSp2'", MaterialSpinner.class);
    target.mSp3 = Utils.findRequiredViewAsType(source, R.id.sp3, "field 'mSp3'", MaterialSpinner.class);
    target.mSp4 = Utils.findRequiredViewAsType(source, R.id.sp4, "field 'mSp4'", MaterialSpinner.class);
    target.mSp5 = Utils.findRequiredViewAsType(source, R.id.sp5, "field 'mSp5'", MaterialSpinner.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusQXActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second unbind throw at the check above instead of nulling
    // the fields again.
    this.target = null;

    target.mSp1 = null;
    target.mSp2 = null;
    target.mSp3 = null;
    target.mSp4 = null;
    target.mSp5 = null;
    target.mChart = null;
  }
}

/*
 * Connects a FeiyongFragment to its inflated layout. The constructor looks up the chart, four
 * spinners and three text views by resource id and stores them in the fragment's fields, and
 * unbind clears them again. Each lookup is required, so a layout that lacks one of these ids, or
 * holds a view of another type there, makes construction fail. unbind may run once per binding; a
 * second call throws because the stored target is already null.
 */
package cn.melbelia.znpd.ui.main.effanaly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

import com.jaredrummler.materialspinner.MaterialSpinner;

import lecho.lib.hellocharts.view.ColumnChartView;

public class FeiyongFragment_ViewBinding implements Unbinder {
  private FeiyongFragment target;

  @UiThread
  public FeiyongFragment_ViewBinding(FeiyongFragment target, View source) {
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", ColumnChartView.class);
    target.mSp1 = Utils.findRequiredViewAsType(source, R.id.sp1, "field 'mSp1'", MaterialSpinner.class);
    target.mSp2 = Utils.findRequiredViewAsType(source, R.id.sp2, "field 'mSp2'", MaterialSpinner.class);
    target.mSp3 = Utils.findRequiredViewAsType(source, R.id.sp3, "field 'mSp3'", MaterialSpinner.class);
    target.mSp4 = Utils.findRequiredViewAsType(source, R.id.sp4, "field 'mSp4'", MaterialSpinner.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeiyongFragment target = this.target;
    // The target reference is nulled before the fields, so a repeated unbind is caught here
    // instead of clearing the fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.mSp1 = null;
    target.mSp2 = null;
    target.mSp3 = null;
    target.mSp4 = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
  }
}

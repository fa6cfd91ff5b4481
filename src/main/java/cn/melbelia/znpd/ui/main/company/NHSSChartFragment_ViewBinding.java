/*
 * Finds eight views of an NHSSChartFragment's layout by id and assigns them to the fragment's
 * fields. unbind nulls those fields again. No listeners are attached, so unbind only clears
 * references, and a second call throws IllegalStateException.
 */
package cn.melbelia.znpd.ui.main.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

import com.github.mikephil.charting.charts.PieChart;
import com.jaredrummler.materialspinner.MaterialSpinner;

public class NHSSChartFragment_ViewBinding implements Unbinder {
  private NHSSChartFragment target;

  @UiThread
  public NHSSChartFragment_ViewBinding(NHSSChartFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the message string
    // names the field in that error.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", PieChart.class);
    target.mSp1 = Utils.findRequiredViewAsType(source, R.id.sp1, "field 'mSp1'", MaterialSpinner.class);
    target.mSp2 = Utils.findRequiredViewAsType(source, R.id.sp2, "field 'mSp2'", MaterialSpinner.class);
    target.mSp3 = Utils.findRequiredViewAsType(source, R.id.sp3, "field 'mSp3'", MaterialSpinner.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mTvNh = Utils.findRequiredViewAsType(source, R.id.tv_nh, "field 'mTvNh'", TextView.class);
    target.mTvDl = Utils.findRequiredViewAsType(source, R.id.tv_dl, "field 'mTvDl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NHSSChartFragment target = this.target;
    // Nulling the target before clearing the fields makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.mSp1 = null;
    target.mSp2 = null;
    target.mSp3 = null;
    target.mRv = null;
    target.mTvText = null;
    target.mTvNh = null;
    target.mTvDl = null;
  }
}

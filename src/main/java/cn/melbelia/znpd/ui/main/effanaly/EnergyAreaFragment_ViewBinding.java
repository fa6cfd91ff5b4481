/*
 * Wires EnergyAreaFragment's views from a given root view. The spinners and chart are only
 * assigned to the fragment's fields. The two date texts are also kept here and get debounced click
 * listeners that forward to onViewClicked. unbind clears all five fields and both listeners, and
 * it throws if called a second time.
 */
package cn.melbelia.znpd.ui.main.effanaly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

import com.jaredrummler.materialspinner.MaterialSpinner;

import lecho.lib.hellocharts.view.ColumnChartView;

public class EnergyAreaFragment_ViewBinding implements Unbinder {
  private EnergyAreaFragment target;

  private View tv1View;

  private View tv2View;

  @UiThread
  public EnergyAreaFragment_ViewBinding(final EnergyAreaFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the expected class. The string
    // names the field in that message.
    target.mSp1 = Utils.findRequiredViewAsType(source, R.id.sp1, "field 'mSp1'", MaterialSpinner.class);
    target.mSp2 = Utils.findRequiredViewAsType(source, R.id.sp2, "field 'mSp2'", MaterialSpinner.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", ColumnChartView.class);
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'mTv1' and method 'onViewClicked'");
    target.mTv1 = Utils.castView(view, R.id.tv_1, "field 'mTv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'mTv2' and method 'onViewClicked'");
    target.mTv2 = Utils.castView(view, R.id.tv_2, "field 'mTv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnergyAreaFragment target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSp1 = null;
    target.mSp2 = null;
    target.mChart = null;
    target.mTv1 = null;
    target.mTv2 = null;

    // Only the two clickable views are kept, because they alone carry listeners that must be
    // removed to drop their references to the fragment.
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
  }
}

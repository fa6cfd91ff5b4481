/*
 * Connects an NHQYChartFragment's spinner, chart and text fields to the views found by id under a
 * source view, and sends clicks on the two text views to the fragment's onViewClicked. unbind
 * reverses this by nulling those fields and detaching the click listeners. The constructor must
 * run first, and a second unbind throws IllegalStateException.
 */
package cn.melbelia.znpd.ui.main.company;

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

public class NHQYChartFragment_ViewBinding implements Unbinder {
  private NHQYChartFragment target;

  /**
   * Kept here so unbind can still reach the view and detach its listener after the fragment's mTv1
   * field has been nulled.
   */
  private View mTv1View;

  private View mTv2View;

  @UiThread
  public NHQYChartFragment_ViewBinding(final NHQYChartFragment target, View source) {
    this.target = target;

    View view;
    target.mSp1 = Utils.findRequiredViewAsType(source, R.id.sp1, "field 'mSp1'", MaterialSpinner.class);
    target.mSp2 = Utils.findRequiredViewAsType(source, R.id.sp2, "field 'mSp2'", MaterialSpinner.class);
    target.mSp3 = Utils.findRequiredViewAsType(source, R.id.sp3, "field 'mSp3'", MaterialSpinner.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", ColumnChartView.class);
    // One lookup serves both the field and the click listener; a missing id throws, and the
    // message string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'mTv1' and method 'onViewClicked'");
    target.mTv1 = Utils.castView(view, R.id.tv_1, "field 'mTv1'", TextView.class);
    mTv1View = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so onViewClicked is not run
    // twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'mTv2' and method 'onViewClicked'");
    target.mTv2 = Utils.castView(view, R.id.tv_2, "field 'mTv2'", TextView.class);
    mTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NHQYChartFragment target = this.target;
    // Copying target to a local and nulling the field before clearing makes a repeated unbind fail
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSp1 = null;
    target.mSp2 = null;
    target.mSp3 = null;
    target.mChart = null;
    target.mTv1 = null;
    target.mTv2 = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners, which capture it.
    mTv1View.setOnClickListener(null);
    mTv1View = null;
    mTv2View.setOnClickListener(null);
    mTv2View = null;
  }
}

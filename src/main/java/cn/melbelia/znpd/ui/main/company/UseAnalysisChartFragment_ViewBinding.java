/*
 * Connects UseAnalysisChartFragment to its inflated view. The constructor finds the chart, three
 * spinners, the list, the title text and a frame by id and stores them in the fragment's fields,
 * and unbind nulls them again. It needs the root view passed in and sets no click listeners.
 */
package cn.melbelia.znpd.ui.main.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

import com.jaredrummler.materialspinner.MaterialSpinner;

import lecho.lib.hellocharts.view.PieChartView;

public class UseAnalysisChartFragment_ViewBinding implements Unbinder {
  private UseAnalysisChartFragment target;

  @UiThread
  public UseAnalysisChartFragment_ViewBinding(UseAnalysisChartFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has a different
    // type.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", PieChartView.class);
    target.mSp1 = Utils.findRequiredViewAsType(source, R.id.sp1, "field 'mSp1'", MaterialSpinner.class);
    target.mSp2 = Utils.findRequiredViewAsType(source, R.id.sp2, "field 'mSp2'", MaterialSpinner.class);
    target.mSp3 = Utils.findRequiredViewAsType(source, R.id.sp3, "field 'mSp3'", MaterialSpinner.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mFl3 = Utils.findRequiredViewAsType(source, R.id.fl_3, "field 'mFl3'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseAnalysisChartFragment target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.mSp1 = null;
    target.mSp2 = null;
    target.mSp3 = null;
    target.mRv = null;
    target.mTvText = null;
    target.mFl3 = null;
  }
}

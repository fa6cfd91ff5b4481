/*
 * Binds the fragment's view fields. The constructor looks up each required view by id in the
 * inflated layout, checks its type and assigns it to the matching fragment field, so those fields
 * are set before the fragment uses them. unbind drops the target reference and sets every bound
 * field back to null; a second call throws IllegalStateException.
 */
package cn.melbelia.znpd.ui.main.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

import com.github.mikephil.charting.charts.PieChart;
import com.jaredrummler.materialspinner.MaterialSpinner;

import lecho.lib.hellocharts.view.ColumnChartView;

public class FaultAnalysisChartFragment_ViewBinding implements Unbinder {
  private FaultAnalysisChartFragment target;

  /**
   * Utils.findRequiredViewAsType throws if a view is absent or of the wrong class, naming the
   * field in the message.
   */
  @UiThread
  public FaultAnalysisChartFragment_ViewBinding(FaultAnalysisChartFragment target, View source) {
    this.target = target;

    target.mChart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart1'", PieChart.class);
    target.mChart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'mChart2'", ColumnChartView.class);
    target.mSp1 = Utils.findRequiredViewAsType(source, R.id.sp1, "field 'mSp1'", MaterialSpinner.class);
    target.mSp2 = Utils.findRequiredViewAsType(source, R.id.sp2, "field 'mSp2'", MaterialSpinner.class);
    target.mSp3 = Utils.findRequiredViewAsType(source, R.id.sp3, "field 'mSp3'", MaterialSpinner.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mLlChart2 = Utils.findRequiredViewAsType(source, R.id.ll_chart2, "field 'mLlChart2'", LinearLayout.class);
    target.mFl2 = Utils.findRequiredViewAsType(source, R.id.fl_2, "field 'mFl2'", FrameLayout.class);
    target.mRv2 = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'mRv2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaultAnalysisChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the check above.
    this.target = null;

    target.mChart1 = null;
    target.mChart2 = null;
    target.mSp1 = null;
    target.mSp2 = null;
    target.mSp3 = null;
    target.mRv = null;
    target.mTvText = null;
    target.mLlChart2 = null;
    target.mFl2 = null;
    target.mRv2 = null;
  }
}

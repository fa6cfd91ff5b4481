/*
 * Links each @BindView field of EnergyTimeFragment to its view in the inflated layout, and clears
 * those links again on unbind. The constructor looks up each id under source and casts the view to
 * the field's type. The field name in each message identifies which binding failed. unbind nulls
 * every field so the fragment stops referring to the views; it must run after the constructor and
 * only once.
 */
package cn.melbelia.znpd.ui.main.effanaly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.widget.OpenCircleView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import lecho.lib.hellocharts.view.ColumnChartView;

public class EnergyTimeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind; null means the bindings are already cleared.
   */
  private EnergyTimeFragment target;

  /**
   * Every field is looked up by id under source, which must be the fragment's inflated root, and
   * cast to the declared field type.
   */
  @UiThread
  public EnergyTimeFragment_ViewBinding(EnergyTimeFragment target, View source) {
    this.target = target;

    target.mSp1 = Utils.findRequiredViewAsType(source, R.id.sp1, "field 'mSp1'", MaterialSpinner.class);
    target.mSp2 = Utils.findRequiredViewAsType(source, R.id.sp2, "field 'mSp2'", MaterialSpinner.class);
    target.mSp3 = Utils.findRequiredViewAsType(source, R.id.sp3, "field 'mSp3'", MaterialSpinner.class);
    target.mSp4 = Utils.findRequiredViewAsType(source, R.id.sp4, "field 'mSp4'", MaterialSpinner.class);
    target.mChart1 = Utils.findRequiredViewAsType(source, R.id.chart_1, "field 'mChart1'", ColumnChartView.class);
    target.mV1 = Utils.findRequiredViewAsType(source, R.id.v_1, "field 'mV1'", OpenCircleView.class);
    target.mV2 = Utils.findRequiredViewAsType(source, R.id.v_2, "field 'mV2'", OpenCircleView.class);
    target.mV3 = Utils.findRequiredViewAsType(source, R.id.v_3, "field 'mV3'", OpenCircleView.class);
    target.mV4 = Utils.findRequiredViewAsType(source, R.id.v_4, "field 'mV4'", OpenCircleView.class);
    target.mTvDydj = Utils.findRequiredViewAsType(source, R.id.tv_dydj, "field 'mTvDydj'", TextView.class);
    target.mTvSsnh1 = Utils.findRequiredViewAsType(source, R.id.tv_ssnh1, "field 'mTvSsnh1'", TextView.class);
    target.mTvByqsl = Utils.findRequiredViewAsType(source, R.id.tv_byqsl, "field 'mTvByqsl'", TextView.class);
    target.mTvSsdl = Utils.findRequiredViewAsType(source, R.id.tv_ssdl, "field 'mTvSsdl'", TextView.class);
    target.mTvSsnh2 = Utils.findRequiredViewAsType(source, R.id.tv_ssnh2, "field 'mTvSsnh2'", TextView.class);
    target.mTvYggl = Utils.findRequiredViewAsType(source, R.id.tv_yggl, "field 'mTvYggl'", TextView.class);
    target.mTvWggl = Utils.findRequiredViewAsType(source, R.id.tv_wggl, "field 'mTvWggl'", TextView.class);
    target.mTvSzgl = Utils.findRequiredViewAsType(source, R.id.tv_szgl, "field 'mTvSzgl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnergyTimeFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails the check above.
    this.target = null;

    // After this the fragment's view fields are null, so any code that touches them after unbind
    // will fail.
    target.mSp1 = null;
    target.mSp2 = null;
    target.mSp3 = null;
    target.mSp4 = null;
    target.mChart1 = null;
    target.mV1 = null;
    target.mV2 = null;
    target.mV3 = null;
    target.mV4 = null;
    target.mTvDydj = null;
    target.mTvSsnh1 = null;
    target.mTvByqsl = null;
    target.mTvSsdl = null;
    target.mTvSsnh2 = null;
    target.mTvYggl = null;
    target.mTvWggl = null;
    target.mTvSzgl = null;
  }
}

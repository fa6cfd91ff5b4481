/*
 * Fills a ChartShowAdapter.ViewHolder's swatch and two text fields from the row view passed in,
 * and unbind nulls them and the held target, throwing if it is called twice.
 */
package cn.melbelia.znpd.ui.main.effanaly.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

/**
 * Binds the swatch and the two texts of a legend row.
 */
public class ChartShowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChartShowAdapter.ViewHolder target;

  /**
   * Only this two-argument form exists here; the row view is the search root.
   */
  @UiThread
  public ChartShowAdapter$ViewHolder_ViewBinding(ChartShowAdapter.ViewHolder target, View source) {
    this.target = target;

    // The swatch is looked up as a plain View, so any view type with id v_color is accepted.
    target.mVColor = Utils.findRequiredView(source, R.id.v_color, "field 'mVColor'");
    target.mTvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'mTvText1'", TextView.class);
    target.mTvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'mTvText2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartShowAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVColor = null;
    target.mTvText1 = null;
    target.mTvText2 = null;
  }
}

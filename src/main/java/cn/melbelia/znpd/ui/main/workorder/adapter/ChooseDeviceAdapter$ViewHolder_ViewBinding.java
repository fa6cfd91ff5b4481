/*
 * Wires a ChooseDeviceAdapter.ViewHolder to its item view. The constructor looks up the name
 * TextView in the given view and stores it on the holder, and unbind clears that field again.
 * unbind may run only once.
 */
package cn.melbelia.znpd.ui.main.workorder.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

public class ChooseDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound. unbind sets it to null, so a second unbind call can be
   * detected and rejected.
   */
  private ChooseDeviceAdapter.ViewHolder target;

  @UiThread
  public ChooseDeviceAdapter$ViewHolder_ViewBinding(ChooseDeviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDeviceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}

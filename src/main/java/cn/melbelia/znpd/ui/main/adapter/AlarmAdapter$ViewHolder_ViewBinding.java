/*
 * Connects AlarmAdapter.ViewHolder's five view fields to the views with matching ids inside one
 * item view, and clears them again in unbind.
 */
package cn.melbelia.znpd.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

public class AlarmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlarmAdapter.ViewHolder target;

  @UiThread
  public AlarmAdapter$ViewHolder_ViewBinding(AlarmAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is missing or the
    // view has a different type. The item_alarm layout therefore needs all five ids with these
    // view classes.
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLevel = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvType = null;
    target.mTvAddress = null;
  }
}

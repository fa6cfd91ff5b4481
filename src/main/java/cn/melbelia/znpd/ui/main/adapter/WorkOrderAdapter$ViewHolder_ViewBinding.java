/*
 * Connects WorkOrderAdapter.ViewHolder's level icon and four text views to the views with matching
 * ids inside one item view, and releases them in unbind.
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

public class WorkOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkOrderAdapter.ViewHolder target;

  @UiThread
  public WorkOrderAdapter$ViewHolder_ViewBinding(WorkOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws, with the quoted field name in the message, if item_order lacks the id or
    // has another view type there.
    target.orderLevel = Utils.findRequiredViewAsType(source, R.id.order_level, "field 'orderLevel'", ImageView.class);
    target.clientName = Utils.findRequiredViewAsType(source, R.id.client_name, "field 'clientName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.workType = Utils.findRequiredViewAsType(source, R.id.work_type, "field 'workType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderLevel = null;
    target.clientName = null;
    target.tvTime = null;
    target.workType = null;
    target.tvAddress = null;
  }
}

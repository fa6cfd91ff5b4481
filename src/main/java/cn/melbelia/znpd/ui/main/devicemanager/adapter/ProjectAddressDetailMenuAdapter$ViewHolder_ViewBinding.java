/*
 * Binds the menu row holder's icon, label, value and arrow views from the row's item view, and
 * nulls them on unbind. Every lookup is required, so the row layout must contain all four ids with
 * these view types.
 */
package cn.melbelia.znpd.ui.main.devicemanager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

public class ProjectAddressDetailMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectAddressDetailMenuAdapter.ViewHolder target;

  @UiThread
  public ProjectAddressDetailMenuAdapter$ViewHolder_ViewBinding(
      ProjectAddressDetailMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectAddressDetailMenuAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's view references once unbinding is done.
    target.mIvIcon = null;
    target.mTvText = null;
    target.mTvValue = null;
    target.mIvArrow = null;
  }
}

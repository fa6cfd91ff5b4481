/*
 * Binds the project location row holder's image, time and two address text views from the row's
 * item view, and nulls them again on unbind. Each lookup is required, so the row layout must
 * contain all four ids with these types.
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

public class ProjectLocationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectLocationListAdapter.ViewHolder target;

  @UiThread
  public ProjectLocationListAdapter$ViewHolder_ViewBinding(
      ProjectLocationListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvAdd1 = Utils.findRequiredViewAsType(source, R.id.tv_add_1, "field 'mTvAdd1'", TextView.class);
    target.mTvAdd2 = Utils.findRequiredViewAsType(source, R.id.tv_add_2, "field 'mTvAdd2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectLocationListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw at the check above.
    this.target = null;

    target.mIvImg = null;
    target.mTvTime = null;
    target.mTvAdd1 = null;
    target.mTvAdd2 = null;
  }
}

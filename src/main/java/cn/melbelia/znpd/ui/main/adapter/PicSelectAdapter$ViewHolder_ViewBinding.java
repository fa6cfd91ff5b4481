/*
 * Connects PicSelectAdapter.ViewHolder's picture and delete-button views to the views with
 * matching ids in an item view, and clears them in unbind.
 */
package cn.melbelia.znpd.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

public class PicSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PicSelectAdapter.ViewHolder target;

  @UiThread
  public PicSelectAdapter$ViewHolder_ViewBinding(PicSelectAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if item_select_pic is missing the id or the view there
    // is not an ImageView.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicSelectAdapter.ViewHolder target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.mIvDelete = null;
  }
}

/*
 * Wires the five views of a tree row into a TreeAdapter.ViewHolder and later clears them. The
 * constructor must run before the holder binds data, and unbind may run only once.
 */
package cn.melbelia.znpd.widget.tree;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

public class TreeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TreeAdapter.ViewHolder target;

  @UiThread
  public TreeAdapter$ViewHolder_ViewBinding(TreeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source lacks the id or the view has another type.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before its fields, so the guard above trips on any later call.
    this.target = null;

    target.mIvIcon = null;
    target.mTvText = null;
    target.mIvArrow = null;
    target.mLlRoot = null;
    target.mTvValue = null;
  }
}

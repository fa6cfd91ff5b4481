/*
 * Connects MainMenuAdapter.ViewHolder's icon and label views to the views with matching ids in one
 * item view, and clears them in unbind.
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

public class MainMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainMenuAdapter.ViewHolder target;

  @UiThread
  public MainMenuAdapter$ViewHolder_ViewBinding(MainMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if item_main_menu lacks the id or holds a different
    // view type there.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMenuAdapter.ViewHolder target = this.target;
    // Nulling target before the fields makes a repeated unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvText = null;
  }
}

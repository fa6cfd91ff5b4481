/*
 * Connects MainMenu2Adapter.ViewHolder's icon, label and value views to the views with matching
 * ids in one item view, and clears them in unbind.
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

public class MainMenu2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private MainMenu2Adapter.ViewHolder target;

  @UiThread
  public MainMenu2Adapter$ViewHolder_ViewBinding(MainMenu2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws, naming the field, if its id is absent or the view is of another type. The
    // item_main_menu_2 layout must supply all three.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMenu2Adapter.ViewHolder target = this.target;
    // target is cleared first, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvText = null;
    target.mTvValue = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package cn.melbelia.znpd.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.melbelia.znpd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ChangeUserRegionActivity_ViewBinding implements Unbinder {
  private ChangeUserRegionActivity target;

  @UiThread
  public ChangeUserRegionActivity_ViewBinding(ChangeUserRegionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeUserRegionActivity_ViewBinding(ChangeUserRegionActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeUserRegionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package cn.melbelia.znpd.ui.main.devicemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.melbelia.znpd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Holds the activity while bound; unbind clears both this reference and the activity's mRv.
 */
public class ProjectAddressListActivity_ViewBinding implements Unbinder {
  private ProjectAddressListActivity target;

  @UiThread
  public ProjectAddressListActivity_ViewBinding(ProjectAddressListActivity target) {
    // Uses the decor view as the root for the lookup, so it needs the content view already
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectAddressListActivity_ViewBinding(ProjectAddressListActivity target, View source) {
    this.target = target;

    // Throws if no view with id rv exists or it is not a RecyclerView; the quoted field text goes
    // into that error.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectAddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}

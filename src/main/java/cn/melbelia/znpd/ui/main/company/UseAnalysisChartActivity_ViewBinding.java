// Generated code from Butter Knife. Do not modify!
package cn.melbelia.znpd.ui.main.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.melbelia.znpd.R;
import com.flyco.tablayout.SlidingTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds UseAnalysisChartActivity's sliding tab layout and view pager, then nulls both in unbind to
 * drop the view references.
 */
public class UseAnalysisChartActivity_ViewBinding implements Unbinder {
  private UseAnalysisChartActivity target;

  @UiThread
  public UseAnalysisChartActivity_ViewBinding(UseAnalysisChartActivity target) {
    // Uses the decor view as the search root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseAnalysisChartActivity_ViewBinding(UseAnalysisChartActivity target, View source) {
    this.target = target;

    // Each call finds the id under source and casts it; a failure throws IllegalStateException
    // quoting the field name.
    target.mSl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'mSl'", SlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can still be cleared after target is nulled.
    UseAnalysisChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSl = null;
    target.mVp = null;
  }
}

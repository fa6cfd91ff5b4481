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
 * Attaches NHAnalysisActivity's mVp and mSl to its layout and drops them on unbind; each instance
 * serves one activity.
 */
public class NHAnalysisActivity_ViewBinding implements Unbinder {
  private NHAnalysisActivity target;

  @UiThread
  public NHAnalysisActivity_ViewBinding(NHAnalysisActivity target) {
    // Falls back to the window's decor view, which holds the layout only once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NHAnalysisActivity_ViewBinding(NHAnalysisActivity target, View source) {
    this.target = target;

    // mVp is looked up before mSl here; if either is missing or of the wrong type,
    // IllegalStateException is raised and any later field is left unset.
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mSl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'mSl'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NHAnalysisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVp = null;
    target.mSl = null;
  }
}

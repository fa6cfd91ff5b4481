// Generated code from Butter Knife. Do not modify!
package cn.melbelia.znpd.ui.main.localcontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.melbelia.znpd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds mRv and mTvScan of LocalControlActivity and routes taps on tv_scan to its onViewClicked;
 * unbind releases both fields and removes that listener.
 */
public class LocalControlActivity_ViewBinding implements Unbinder {
  private LocalControlActivity target;

  /**
   * Keeps the tv_scan view so unbind can clear its listener after mTvScan itself is nulled.
   */
  private View view2131165342;

  @UiThread
  public LocalControlActivity_ViewBinding(LocalControlActivity target) {
    // Lookups start at the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalControlActivity_ViewBinding(final LocalControlActivity target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // Found as a plain View first so the same object can be cast to the field type and get the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'mTvScan' and method 'onViewClicked'");
    target.mTvScan = Utils.castView(view, R.id.tv_scan, "field 'mTvScan'", TextView.class);
    view2131165342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws at the check above because target is now null.
    this.target = null;

    target.mRv = null;
    target.mTvScan = null;

    view2131165342.setOnClickListener(null);
    view2131165342 = null;
  }
}

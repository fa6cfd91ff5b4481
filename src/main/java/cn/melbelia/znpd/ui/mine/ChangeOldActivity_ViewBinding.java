/*
 * Connects ChangeOldActivity to its layout. It finds the age EditText and the change button in the
 * window's decor view, or in a given view. Button clicks reach the activity's onClick through a
 * listener that drops rapid repeat clicks. unbind clears the field and the listener, and may run
 * only once.
 */
package cn.melbelia.znpd.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

public class ChangeOldActivity_ViewBinding implements Unbinder {
  private ChangeOldActivity target;

  /**
   * The button is kept so unbind can remove the click listener from the same view.
   */
  private View mChangeView;

  @UiThread
  public ChangeOldActivity_ViewBinding(ChangeOldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeOldActivity_ViewBinding(final ChangeOldActivity target, View source) {
    this.target = target;

    View view;
    target.mEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change, "method 'onClick'");
    mChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeOldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt = null;

    mChangeView.setOnClickListener(null);
    mChangeView = null;
  }
}

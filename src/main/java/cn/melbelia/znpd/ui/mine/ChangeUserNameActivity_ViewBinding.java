/*
 * Binds ChangeUserNameActivity to its views. The new-name EditText is looked up by id, and the
 * change button's clicks are forwarded to onClick through a listener that ignores rapid repeats.
 * The one-argument constructor searches the activity's decor view. unbind detaches the listener,
 * nulls the field and throws if called again.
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

public class ChangeUserNameActivity_ViewBinding implements Unbinder {
  private ChangeUserNameActivity target;

  /**
   * The button reference is kept only so unbind can clear its listener.
   */
  private View mChangeView;

  @UiThread
  public ChangeUserNameActivity_ViewBinding(ChangeUserNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeUserNameActivity_ViewBinding(final ChangeUserNameActivity target, View source) {
    this.target = target;

    View view;
    target.newName = Utils.findRequiredViewAsType(source, R.id.new_name, "field 'newName'", EditText.class);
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
    ChangeUserNameActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newName = null;

    mChangeView.setOnClickListener(null);
    mChangeView = null;
  }
}

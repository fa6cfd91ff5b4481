/*
 * Binds ChangeUserPhoneActivity to its layout. It fills the phone EditText and change Button
 * fields and forwards the button's clicks to onClick through a listener that drops rapid repeat
 * clicks. The same view serves as both the Button field and the click source. unbind nulls both
 * fields, removes the listener and throws if run twice.
 */
package cn.melbelia.znpd.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

public class ChangeUserPhoneActivity_ViewBinding implements Unbinder {
  private ChangeUserPhoneActivity target;

  private View mChangeView;

  @UiThread
  public ChangeUserPhoneActivity_ViewBinding(ChangeUserPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeUserPhoneActivity_ViewBinding(final ChangeUserPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mNewPhone = Utils.findRequiredViewAsType(source, R.id.new_phone, "field 'mNewPhone'", EditText.class);
    // The message names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.change, "field 'mChange' and method 'onClick'");
    // castView checks that the found view is a Button before it is stored in the field.
    target.mChange = Utils.castView(view, R.id.change, "field 'mChange'", Button.class);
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
    ChangeUserPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewPhone = null;
    target.mChange = null;

    mChangeView.setOnClickListener(null);
    mChangeView = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package cn.melbelia.znpd.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.melbelia.znpd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ChangeUserSexActivity_ViewBinding implements Unbinder {
  private ChangeUserSexActivity target;

  private View view2131165296;

  private View view2131165297;

  @UiThread
  public ChangeUserSexActivity_ViewBinding(ChangeUserSexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeUserSexActivity_ViewBinding(final ChangeUserSexActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.man, "method 'OnClick'");
    view2131165296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.woman, "method 'OnClick'");
    view2131165297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131165296.setOnClickListener(null);
    view2131165296 = null;
    view2131165297.setOnClickListener(null);
    view2131165297 = null;
  }
}

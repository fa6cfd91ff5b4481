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

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View view2131165405;

  private View view2131165406;

  private View view2131165407;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mVStatus = Utils.findRequiredView(source, R.id.v_status, "field 'mVStatus'");
    view = Utils.findRequiredView(source, R.id.tv_personal_info, "method 'onViewClicked'");
    view2131165405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onViewClicked'");
    view2131165406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    view2131165407 = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVStatus = null;

    view2131165405.setOnClickListener(null);
    view2131165405 = null;
    view2131165406.setOnClickListener(null);
    view2131165406 = null;
    view2131165407.setOnClickListener(null);
    view2131165407 = null;
  }
}

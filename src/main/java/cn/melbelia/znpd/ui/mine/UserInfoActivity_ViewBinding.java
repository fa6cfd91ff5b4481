/*
 * Connects UserInfoActivity's annotated fields to the views in a given root view and routes clicks
 * on seven layout rows to the activity's onClick. The constructor looks up each view by id,
 * assigns it to the matching field, and keeps the clickable rows in their own fields. unbind
 * reverses this by clearing the activity's fields and removing the row listeners. It can be called
 * only once.
 */
package cn.melbelia.znpd.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as already cleared.
   */
  private UserInfoActivity target;

  /**
   * Each of these fields keeps one clickable row so that unbind can remove its listener.
   */
  private View view2131296312;

  private View view2131296757;

  private View view2131296424;

  private View view2131296635;

  private View view2131296578;

  private View view2131296561;

  private View view2131296759;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set, or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Looks up the view by id and casts it to the field's type. The text names the field in the
    // error raised when the view is missing or has another type.
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.office = Utils.findRequiredViewAsType(source, R.id.office, "field 'office'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    // Rows that take clicks are found as plain View first, cast for the field, and kept in their
    // own field for unbind.
    view = Utils.findRequiredView(source, R.id.avatar_layout, "field 'mAvatarLayout' and method 'onClick'");
    target.mAvatarLayout = Utils.castView(view, R.id.avatar_layout, "field 'mAvatarLayout'", LinearLayout.class);
    view2131296312 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the view to the
    // activity's onClick, which decides the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name_layout, "field 'mUserNameLayout' and method 'onClick'");
    target.mUserNameLayout = Utils.castView(view, R.id.user_name_layout, "field 'mUserNameLayout'", LinearLayout.class);
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_layout, "field 'mGroupLayout' and method 'onClick'");
    target.mGroupLayout = Utils.castView(view, R.id.group_layout, "field 'mGroupLayout'", LinearLayout.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_layout, "field 'mSexLayout' and method 'onClick'");
    target.mSexLayout = Utils.castView(view, R.id.sex_layout, "field 'mSexLayout'", LinearLayout.class);
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.region_layout, "field 'mRegionLayout' and method 'onClick'");
    target.mRegionLayout = Utils.castView(view, R.id.region_layout, "field 'mRegionLayout'", LinearLayout.class);
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_layout, "field 'mPhoneLayout' and method 'onClick'");
    target.mPhoneLayout = Utils.castView(view, R.id.phone_layout, "field 'mPhoneLayout'", LinearLayout.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mUserOld is bound in the middle of the row bindings, but order does not matter here because
    // each lookup is independent.
    target.mUserOld = Utils.findRequiredViewAsType(source, R.id.user_old, "field 'mUserOld'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_old_layout, "field 'mUserOldLayout' and method 'onClick'");
    target.mUserOldLayout = Utils.castView(view, R.id.user_old_layout, "field 'mUserOldLayout'", LinearLayout.class);
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so the guard above trips on any later
    // call.
    this.target = null;

    target.account = null;
    target.userName = null;
    target.group = null;
    target.sex = null;
    target.region = null;
    target.phoneNumber = null;
    target.office = null;
    target.mAvatar = null;
    target.mAvatarLayout = null;
    target.mUserNameLayout = null;
    target.mGroupLayout = null;
    target.mSexLayout = null;
    target.mRegionLayout = null;
    target.mPhoneLayout = null;
    target.mUserOld = null;
    target.mUserOldLayout = null;

    // Removing the listeners drops their references to the activity, and then the row fields are
    // cleared.
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
  }
}

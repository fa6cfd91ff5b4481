/*
 * Wires ControlOperateActivity's views to its fields. The constructor looks up each view by id,
 * casts it into the activity's field and, for the six command buttons, installs a debouncing
 * listener that forwards to onClick. References to those six views are kept here so unbind can
 * later detach their listeners and clear every field. The constructor must run once the activity's
 * layout is in place, and unbind may be called only once.
 */
package cn.melbelia.znpd.ui.main.devicemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

public class ControlOperateActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ControlOperateActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the matching activity field is
   * cleared there too.
   */
  private View mOnView;
  private View mOffView;
  private View mTransformView;
  private View mRestorationView;
  private View mPartView;
  private View mTestView;

  @UiThread
  public ControlOperateActivity_ViewBinding(ControlOperateActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControlOperateActivity_ViewBinding(final ControlOperateActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws, naming the field, when the id is missing or
    // the view has another type, so a layout change shows up at bind time.
    target.mTutelagePwd = Utils.findRequiredViewAsType(source, R.id.tutelage_pwd, "field 'mTutelagePwd'", EditText.class);
    target.mControlPwd = Utils.findRequiredViewAsType(source, R.id.control_pwd, "field 'mControlPwd'", EditText.class);
    // Click targets are first found as plain views and then cast, so the same view can be stored
    // in the activity field and in mOnView for its listener.
    view = Utils.findRequiredView(source, R.id.on, "field 'mOn' and method 'onClick'");
    target.mOn = Utils.castView(view, R.id.on, "field 'mOn'", LinearLayout.class);
    mOnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once. onClick tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.off, "field 'mOff' and method 'onClick'");
    target.mOff = Utils.castView(view, R.id.off, "field 'mOff'", LinearLayout.class);
    mOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.transform, "field 'mTransform' and method 'onClick'");
    target.mTransform = Utils.castView(view, R.id.transform, "field 'mTransform'", LinearLayout.class);
    mTransformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.restoration, "field 'mRestoration' and method 'onClick'");
    target.mRestoration = Utils.castView(view, R.id.restoration, "field 'mRestoration'", LinearLayout.class);
    mRestorationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.part, "field 'mPart' and method 'onClick'");
    target.mPart = Utils.castView(view, R.id.part, "field 'mPart'", LinearLayout.class);
    mPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.test, "field 'mTest' and method 'onClick'");
    target.mTest = Utils.castView(view, R.id.test, "field 'mTest'", LinearLayout.class);
    mTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views get no listener and so need no stored reference.
    target.mLl1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'mLl1'", LinearLayout.class);
    target.mLl2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'mLl2'", LinearLayout.class);
    target.mLl3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'mLl3'", LinearLayout.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mFl1 = Utils.findRequiredViewAsType(source, R.id.fl_1, "field 'mFl1'", FrameLayout.class);
    target.mFl2 = Utils.findRequiredViewAsType(source, R.id.fl_2, "field 'mFl2'", FrameLayout.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'mIv2'", ImageView.class);
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'mIv3'", ImageView.class);
    target.mTvC1 = Utils.findRequiredViewAsType(source, R.id.tv_c_1, "field 'mTvC1'", TextView.class);
    target.mTvC2 = Utils.findRequiredViewAsType(source, R.id.tv_c_2, "field 'mTvC2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlOperateActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above catches any later call.
    this.target = null;

    target.mTutelagePwd = null;
    target.mControlPwd = null;
    target.mOn = null;
    target.mOff = null;
    target.mTransform = null;
    target.mRestoration = null;
    target.mPart = null;
    target.mTest = null;
    target.mLl1 = null;
    target.mLl2 = null;
    target.mLl3 = null;
    target.mLlRoot = null;
    target.mFl1 = null;
    target.mFl2 = null;
    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.mTvC1 = null;
    target.mTvC2 = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // a reference back to it.
    mOnView.setOnClickListener(null);
    mOnView = null;
    mOffView.setOnClickListener(null);
    mOffView = null;
    mTransformView.setOnClickListener(null);
    mTransformView = null;
    mRestorationView.setOnClickListener(null);
    mRestorationView = null;
    mPartView.setOnClickListener(null);
    mPartView = null;
    mTestView.setOnClickListener(null);
    mTestView = null;
  }
}

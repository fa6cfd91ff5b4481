// Generated code from Butter Knife. Do not modify!
package cn.melbelia.znpd.ui.main.localcontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.melbelia.znpd.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Attaches 19 fields of BlueToothControlActivity to views found under one root and puts click
 * listeners on eight of them: tv_1 and tv_2 call onViewClicked, while restoration, transform,
 * part, test, on and off call onClick.
 */
public class BlueToothControlActivity_ViewBinding implements Unbinder {
  private BlueToothControlActivity target;

  /**
   * These eight fields each keep one clickable view, named as they stand and filled in the
   * constructor in declaration order, so unbind can remove its listener.
   */
  private View view2131165272;

  private View view2131165273;

  private View view2131165287;

  private View view2131165288;

  private View view2131165289;

  private View view2131165290;

  private View view2131165284;

  private View view2131165285;

  @UiThread
  public BlueToothControlActivity_ViewBinding(BlueToothControlActivity target) {
    // Searches under the window's decor view, so the content view must already be set or the first
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it; they keep calling it until unbind
   * removes them, not merely until this.target is cleared.
   */
  @UiThread
  public BlueToothControlActivity_ViewBinding(final BlueToothControlActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: found as a plain View, cast to the field's
    // type, stored in its own field, then given a listener.
    View view;
    // The description names both the field and the method, so the error for a missing tv_1
    // mentions both.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'mTv1' and method 'onViewClicked'");
    // castView throws if the view with id tv_1 is not a TextView.
    target.mTv1 = Utils.castView(view, R.id.tv_1, "field 'mTv1'", TextView.class);
    view2131165272 = view;
    // The debouncing listener ignores further clicks, on any such listener, until a runnable
    // posted on the first click has run, and forwards the accepted click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tv_1 and tv_2 both reach onViewClicked with the tapped view, so the activity must tell
        // them apart by that argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'mTv2' and method 'onViewClicked'");
    target.mTv2 = Utils.castView(view, R.id.tv_2, "field 'mTv2'", TextView.class);
    view2131165273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener here, so mRv needs no saved view field.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // The six layouts from restoration to off all call onClick, which likewise gets the tapped
    // view to tell them apart.
    view = Utils.findRequiredView(source, R.id.restoration, "field 'mRestoration' and method 'onClick'");
    target.mRestoration = Utils.castView(view, R.id.restoration, "field 'mRestoration'", LinearLayout.class);
    view2131165287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transform, "field 'mTransform' and method 'onClick'");
    target.mTransform = Utils.castView(view, R.id.transform, "field 'mTransform'", LinearLayout.class);
    view2131165288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.part, "field 'mPart' and method 'onClick'");
    target.mPart = Utils.castView(view, R.id.part, "field 'mPart'", LinearLayout.class);
    view2131165289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test, "field 'mTest' and method 'onClick'");
    target.mTest = Utils.castView(view, R.id.test, "field 'mTest'", LinearLayout.class);
    view2131165290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.on, "field 'mOn' and method 'onClick'");
    target.mOn = Utils.castView(view, R.id.on, "field 'mOn'", LinearLayout.class);
    view2131165284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.off, "field 'mOff' and method 'onClick'");
    target.mOff = Utils.castView(view, R.id.off, "field 'mOff'", LinearLayout.class);
    view2131165285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rest are bound without listeners; a missing id or wrong type still throws at this point.
    target.mDoubleLayout = Utils.findRequiredViewAsType(source, R.id.double_layout, "field 'mDoubleLayout'", LinearLayout.class);
    target.mOnOffLayout = Utils.findRequiredViewAsType(source, R.id.on_off_layout, "field 'mOnOffLayout'", LinearLayout.class);
    target.mEtControlPwd = Utils.findRequiredViewAsType(source, R.id.control_pwd, "field 'mEtControlPwd'", EditText.class);
    target.mEtTutelagePwd = Utils.findRequiredViewAsType(source, R.id.tutelage_pwd, "field 'mEtTutelagePwd'", EditText.class);
    target.mLl1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'mLl1'", LinearLayout.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    target.mTvC1 = Utils.findRequiredViewAsType(source, R.id.tv_c_1, "field 'mTvC1'", TextView.class);
    target.mLl2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'mLl2'", LinearLayout.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'mIv2'", ImageView.class);
    target.mTvC2 = Utils.findRequiredViewAsType(source, R.id.tv_c_2, "field 'mTvC2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlueToothControlActivity target = this.target;
    // After the first unbind target is null, so a second call throws here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all 19 fields drops the activity's references to its views.
    target.mTv1 = null;
    target.mTv2 = null;
    target.mRv = null;
    target.mRestoration = null;
    target.mTransform = null;
    target.mPart = null;
    target.mTest = null;
    target.mOn = null;
    target.mOff = null;
    target.mDoubleLayout = null;
    target.mOnOffLayout = null;
    target.mEtControlPwd = null;
    target.mEtTutelagePwd = null;
    target.mLl1 = null;
    target.mIv1 = null;
    target.mTvC1 = null;
    target.mLl2 = null;
    target.mIv2 = null;
    target.mTvC2 = null;

    // The saved views are used because the activity's own fields were nulled above; removing each
    // listener stops taps from reaching the captured target after unbind.
    view2131165272.setOnClickListener(null);
    view2131165272 = null;
    view2131165273.setOnClickListener(null);
    view2131165273 = null;
    view2131165287.setOnClickListener(null);
    view2131165287 = null;
    view2131165288.setOnClickListener(null);
    view2131165288 = null;
    view2131165289.setOnClickListener(null);
    view2131165289 = null;
    view2131165290.setOnClickListener(null);
    view2131165290 = null;
    view2131165284.setOnClickListener(null);
    view2131165284 = null;
    view2131165285.setOnClickListener(null);
    // Each saved view is non-null here because every lookup in the constructor throws instead of
    // returning null.
    view2131165285 = null;
  }
}

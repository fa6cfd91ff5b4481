/*
 * Connects PeidianshiDetailActivity's annotated fields to views in its layout and sends taps on
 * tv_pic1, tv_pic2 and ll_pd to onViewClicked. unbind reverses all of this. Every lookup is
 * required, so a missing id or a view of the wrong type throws instead of leaving a null field.
 * The one-argument constructor searches the window's decor view, so it must run after the
 * activity's content view is set. The three clickable views are kept in fields so that unbind can
 * remove their listeners.
 */
package cn.melbelia.znpd.ui.main.devicemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.widget.BannerView;
import cn.melbelia.znpd.widget.ObservableScrollView;

public class PeidianshiDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the binding as cleared.
   */
  private PeidianshiDetailActivity target;

  private View view2131296729;

  private View view2131296730;

  private View view2131296493;

  @UiThread
  public PeidianshiDetailActivity_ViewBinding(PeidianshiDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeidianshiDetailActivity_ViewBinding(final PeidianshiDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mVStatus = Utils.findRequiredView(source, R.id.v_status, "field 'mVStatus'");
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BannerView.class);
    // The view is looked up once and serves both as the field and as the click source. castView
    // then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_pic1, "field 'mTvPic1' and method 'onViewClicked'");
    target.mTvPic1 = Utils.castView(view, R.id.tv_pic1, "field 'mTvPic1'", TextView.class);
    view2131296729 = view;
    // A debouncing listener drops a tap that arrives before the previous one has been re-enabled,
    // so a fast double tap on ll_pd does not collapse and re-expand the list at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic2, "field 'mTvPic2' and method 'onViewClicked'");
    target.mTvPic2 = Utils.castView(view, R.id.tv_pic2, "field 'mTvPic2'", TextView.class);
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ObservableScrollView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'mRvMenu'", RecyclerView.class);
    target.mRvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'mRvProject'", RecyclerView.class);
    target.mIvPdArrow = Utils.findRequiredViewAsType(source, R.id.iv_pd_arrow, "field 'mIvPdArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pd, "field 'mLlPd' and method 'onViewClicked'");
    target.mLlPd = Utils.castView(view, R.id.ll_pd, "field 'mLlPd'", LinearLayout.class);
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_address_1, "field 'mTvAddress1'", TextView.class);
    target.mTvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address_2, "field 'mTvAddress2'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'mTvManager'", TextView.class);
    target.mIvMask = Utils.findRequiredViewAsType(source, R.id.iv_mask, "field 'mIvMask'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeidianshiDetailActivity target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVStatus = null;
    target.mBanner = null;
    target.mTvPic1 = null;
    target.mTvPic2 = null;
    target.mSv = null;
    target.mRlTitle = null;
    target.mRvMenu = null;
    target.mRvProject = null;
    target.mIvPdArrow = null;
    target.mLlPd = null;
    target.mTvAddress1 = null;
    target.mTvAddress2 = null;
    target.mTvTime = null;
    target.mTvManager = null;
    target.mIvMask = null;

    // Removing the listeners ends the views' references to the target through the anonymous click
    // handlers.
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
  }
}

/*
 * Connects PeidianguiDetailActivity's view fields to views found by id in a source view, and
 * clears them again later. The constructor looks up each required view, which throws with the
 * field name in the message if the view is missing or of the wrong type. It assigns each view to
 * the target and attaches a debouncing click listener on ll_pd that forwards to onViewClicked.
 * unbind reverses this: it nulls every field, removes that listener and forgets the target, so a
 * second call throws IllegalStateException.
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

public class PeidianguiDetailActivity_ViewBinding implements Unbinder {
  private PeidianguiDetailActivity target;

  private View llPdView;

  @UiThread
  public PeidianguiDetailActivity_ViewBinding(PeidianguiDetailActivity target) {
    // The one-argument form searches the activity window's decor view, so every id must exist
    // somewhere in that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeidianguiDetailActivity_ViewBinding(final PeidianguiDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mVStatus = Utils.findRequiredView(source, R.id.v_status, "field 'mVStatus'");
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BannerView.class);
    target.mTvPic1 = Utils.findRequiredViewAsType(source, R.id.tv_pic1, "field 'mTvPic1'", TextView.class);
    target.mTvPic2 = Utils.findRequiredViewAsType(source, R.id.tv_pic2, "field 'mTvPic2'", TextView.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ObservableScrollView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'mRvMenu'", RecyclerView.class);
    target.mRvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'mRvProject'", RecyclerView.class);
    target.mIvPdArrow = Utils.findRequiredViewAsType(source, R.id.iv_pd_arrow, "field 'mIvPdArrow'", ImageView.class);
    // ll_pd is looked up as a plain View because it serves both the mLlPd field and the click
    // binding. castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_pd, "field 'mLlPd' and method 'onViewClicked'");
    target.mLlPd = Utils.castView(view, R.id.ll_pd, "field 'mLlPd'", LinearLayout.class);
    // Kept here so unbind can still remove the listener after target.mLlPd has been set to null.
    llPdView = view;
    // The debouncing listener collapses clicks that arrive in quick succession into a single
    // onViewClicked call.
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
    PeidianguiDetailActivity target = this.target;
    // Makes unbind a one-shot call: the target reference is taken, checked, then cleared before
    // the fields are released.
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

    llPdView.setOnClickListener(null);
    llPdView = null;
  }
}

/*
 * Connects ProjectAddressDetailActivity's fields to the views of its layout and routes clicks on
 * tv_pic1, tv_pic2 and ll_pd to onViewClicked. The binding happens once, in the constructor, which
 * fails at once through Utils when an id is missing or has the wrong view type. unbind reverses
 * every assignment and detaches the three listeners. It may be called only once per instance.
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

/**
 * Keeps the target and the three clickable views so that unbind can later clear the fields and
 * detach the listeners.
 */
public class ProjectAddressDetailActivity_ViewBinding implements Unbinder {
  private ProjectAddressDetailActivity target;

  private View mTvPic1View;
  private View mTvPic2View;
  private View mLlPdView;

  @UiThread
  public ProjectAddressDetailActivity_ViewBinding(ProjectAddressDetailActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectAddressDetailActivity_ViewBinding(final ProjectAddressDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mVStatus = Utils.findRequiredView(source, R.id.v_status, "field 'mVStatus'");
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BannerView.class);
    // The view is fetched once as a plain View to attach the listener, then cast to the field's
    // type. The description string names both uses so an error message can point to either.
    view = Utils.findRequiredView(source, R.id.tv_pic1, "field 'mTvPic1' and method 'onViewClicked'");
    target.mTvPic1 = Utils.castView(view, R.id.tv_pic1, "field 'mTvPic1'", TextView.class);
    mTvPic1View = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so
    // rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic2, "field 'mTvPic2' and method 'onViewClicked'");
    target.mTvPic2 = Utils.castView(view, R.id.tv_pic2, "field 'mTvPic2'", TextView.class);
    mTvPic2View = view;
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
    mLlPdView = view;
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
    ProjectAddressDetailActivity target = this.target;
    // A second call throws. Clearing target right after the check is what makes any later call
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields read as null, and the activity no longer
    // holds its views through them.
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

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    mTvPic1View.setOnClickListener(null);
    mTvPic1View = null;
    mTvPic2View.setOnClickListener(null);
    mTvPic2View = null;
    mLlPdView.setOnClickListener(null);
    mLlPdView = null;
  }
}

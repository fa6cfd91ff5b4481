/*
 * Connects DianqiyuanjianDetailActivity's @BindView fields to views found by id under a root view,
 * and routes clicks on ll_pd to the activity's onViewClicked. Construction does every lookup at
 * once. unbind nulls each field and detaches the click listener, and it can run only once, because
 * a second call throws.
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

public class DianqiyuanjianDetailActivity_ViewBinding implements Unbinder {
  private DianqiyuanjianDetailActivity target;

  private View llPdView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public DianqiyuanjianDetailActivity_ViewBinding(DianqiyuanjianDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DianqiyuanjianDetailActivity_ViewBinding(final DianqiyuanjianDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing from the layout or the
    // view has the wrong type; the quoted text names the field in that error.
    target.mVStatus = Utils.findRequiredView(source, R.id.v_status, "field 'mVStatus'");
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BannerView.class);
    target.mTvPic1 = Utils.findRequiredViewAsType(source, R.id.tv_pic1, "field 'mTvPic1'", TextView.class);
    target.mTvPic2 = Utils.findRequiredViewAsType(source, R.id.tv_pic2, "field 'mTvPic2'", TextView.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ObservableScrollView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'mRvMenu'", RecyclerView.class);
    target.mRvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'mRvProject'", RecyclerView.class);
    target.mIvPdArrow = Utils.findRequiredViewAsType(source, R.id.iv_pd_arrow, "field 'mIvPdArrow'", ImageView.class);
    // ll_pd is looked up once, cast for the field, and also kept in llPdView so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.ll_pd, "field 'mLlPd' and method 'onViewClicked'");
    target.mLlPd = Utils.castView(view, R.id.ll_pd, "field 'mLlPd'", LinearLayout.class);
    llPdView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_address_1, "field 'mTvAddress1'", TextView.class);
    target.mTvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address_2, "field 'mTvAddress2'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDeviceBran = Utils.findRequiredViewAsType(source, R.id.tv_device_bran, "field 'mTvDeviceBran'", TextView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'mTvDeviceNo'", TextView.class);
    target.mTvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'mTvDeviceStatus'", TextView.class);
    target.mIvMask = Utils.findRequiredViewAsType(source, R.id.iv_mask, "field 'mIvMask'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DianqiyuanjianDetailActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of clearing the
    // fields twice.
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
    target.mTvDeviceBran = null;
    target.mTvDeviceName = null;
    target.mTvDeviceNo = null;
    target.mTvDeviceStatus = null;
    target.mIvMask = null;

    // Removing the listener stops the view from holding a reference back to the activity after
    // unbinding.
    llPdView.setOnClickListener(null);
    llPdView = null;
  }
}

/*
 * Attaches MainFragment's nine view fields to views found by id in the fragment's root view, and
 * wires the top and search icons to onViewClicked through debouncing listeners. Unlike the
 * activity bindings it takes the source view as a parameter, since a fragment has no window of its
 * own to search. unbind nulls every field and detaches both listeners, and throws if it is called
 * a second time.
 */
package cn.melbelia.znpd.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.widget.CircleViewPagerIndicator;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View viewIvTop;

  private View viewIvSearch;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // The field is declared as a plain View, so no type check or cast is needed.
    target.mVStatus = Utils.findRequiredView(source, R.id.v_status, "field 'mVStatus'");
    target.mTvAdd1 = Utils.findRequiredViewAsType(source, R.id.tv_add_1, "field 'mTvAdd1'", TextView.class);
    target.mTvAdd2 = Utils.findRequiredViewAsType(source, R.id.tv_add_2, "field 'mTvAdd2'", TextView.class);
    target.mVpMenu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'mVpMenu'", ViewPager.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mCpi = Utils.findRequiredViewAsType(source, R.id.cpi, "field 'mCpi'", CircleViewPagerIndicator.class);
    target.mTvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'mTvManager'", TextView.class);
    // Each clickable icon is looked up once and then used both for its typed field and for its
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'mIvTop' and method 'onViewClicked'");
    // castView fails with a message naming the field when the found view is not an ImageView.
    target.mIvTop = Utils.castView(view, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    // The view is kept here so unbind can detach the listener after the matching field on the
    // fragment has been nulled.
    viewIvTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    viewIvSearch = view;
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
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVStatus = null;
    target.mTvAdd1 = null;
    target.mTvAdd2 = null;
    target.mVpMenu = null;
    target.mTvTime = null;
    target.mCpi = null;
    target.mTvManager = null;
    target.mIvTop = null;
    target.mIvSearch = null;

    // Detaching both listeners stops the icons from keeping the fragment reachable after its views
    // are torn down.
    viewIvTop.setOnClickListener(null);
    viewIvTop = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}

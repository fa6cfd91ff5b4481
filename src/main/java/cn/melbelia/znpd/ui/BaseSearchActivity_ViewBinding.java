/*
 * Connects BaseSearchActivity's view fields to the layout and routes clicks back to it. The
 * constructor finds each required view in the source view, casts it and stores it in the target's
 * field. For six of the views it also keeps the view in a field and sets a debouncing listener
 * that calls onViewClicked. unbind undoes this by nulling the target's fields and removing those
 * six listeners. It works only once, because the target reference is cleared first.
 */
package cn.melbelia.znpd.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

import com.library.widget.ClearEditText;
import com.library.widget.refreshlayout.RefreshLayout;

public class BaseSearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private BaseSearchActivity target;

  /**
   * This and the next five view fields keep a clicked view so unbind can remove its listener.
   */
  private View view2131296355;

  private View view2131296329;

  private View view2131296492;

  private View view2131296597;

  private View view2131296576;

  private View view2131296723;

  @UiThread
  public BaseSearchActivity_ViewBinding(BaseSearchActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSearchActivity_ViewBinding(final BaseSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.content, "field 'mContent' and method 'onViewClicked'");
    target.mContent = Utils.castView(view, R.id.content, "field 'mContent'", ClearEditText.class);
    view2131296355 = view;
    // The debouncing listener ignores repeat clicks in quick succession, then forwards the clicked
    // view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cencel, "field 'mCencel' and method 'onViewClicked'");
    target.mCencel = Utils.castView(view, R.id.cencel, "field 'mCencel'", TextView.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'mLlNext' and method 'onViewClicked'");
    target.mLlNext = Utils.castView(view, R.id.ll_next, "field 'mLlNext'", LinearLayout.class);
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv, "field 'mRv' and method 'onViewClicked'");
    target.mRv = Utils.castView(view, R.id.rv, "field 'mRv'", RecyclerView.class);
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout' and method 'onViewClicked'");
    target.mRefreshLayout = Utils.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty' and method 'onViewClicked'");
    target.mTvEmpty = Utils.castView(view, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get field bindings only, with no click listener.
    target.mLLKeyword = Utils.findRequiredViewAsType(source, R.id.ll_keyword, "field 'mLLKeyword'", LinearLayout.class);
    target.mRvKeywords = Utils.findRequiredViewAsType(source, R.id.rv_keywords, "field 'mRvKeywords'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mCencel = null;
    target.mLlNext = null;
    target.mRv = null;
    target.mRefreshLayout = null;
    target.mTvEmpty = null;
    target.mLLKeyword = null;
    target.mRvKeywords = null;

    // Removing the listeners stops the views from holding references back to the activity.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}

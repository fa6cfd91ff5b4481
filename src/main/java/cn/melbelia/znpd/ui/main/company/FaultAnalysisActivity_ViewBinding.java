/*
 * Connects FaultAnalysisActivity to its layout by finding its views by ID and storing them in the
 * activity's fields. It also routes clicks on two containers to the activity's onViewClicked. The
 * two-argument constructor does all the work, and the one-argument form passes the window's decor
 * view as the search root. Both container views are kept in fields so that unbind can detach their
 * listeners and clear the activity's view references. Unbind must be called at most once.
 */
package cn.melbelia.znpd.ui.main.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.library.widget.ClearEditText;

public class FaultAnalysisActivity_ViewBinding implements Unbinder {
  private FaultAnalysisActivity target;

  private View view7f0900df;

  private View view7f0900e0;

  @UiThread
  public FaultAnalysisActivity_ViewBinding(FaultAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaultAnalysisActivity_ViewBinding(final FaultAnalysisActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing from the source view or the view has another type,
    // so a layout change fails here instead of later at use.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    target.mSp1 = Utils.findRequiredViewAsType(source, R.id.sp1, "field 'mSp1'", MaterialSpinner.class);
    target.mSp2 = Utils.findRequiredViewAsType(source, R.id.sp2, "field 'mSp2'", MaterialSpinner.class);
    target.mSp3 = Utils.findRequiredViewAsType(source, R.id.sp3, "field 'mSp3'", MaterialSpinner.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    // Both containers share onViewClicked, so that method has to tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
    // The view is saved so unbind can later remove the listener set on it.
    view7f0900df = view;
    // The debouncing listener drops a click that follows another too quickly, so one tap cannot
    // open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
    view7f0900e0 = view;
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
    FaultAnalysisActivity target = this.target;
    // The target is nulled below, so a second unbind call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mSp1 = null;
    target.mSp2 = null;
    target.mSp3 = null;
    target.mTv1 = null;
    target.mTv2 = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so the views no
    // longer keep it alive.
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
  }
}

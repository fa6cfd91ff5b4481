/*
 * Binds the after-sales order creation screen's views to fields of CreateAfterSalesOrderActivity
 * and sends taps on seven of them to the activity's single onClick handler. The two-argument
 * constructor looks up each view by id under the given root and casts it to the field's type. It
 * keeps the clickable views in private fields so that unbind can later detach their listeners.
 * unbind nulls every bound activity field and detaches those listeners, and it may run only once
 * for each binding.
 */
package cn.melbelia.znpd.ui.main.aftersales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.library.widget.NGridView;

public class CreateAfterSalesOrderActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind runs; a null value marks the binding as already cleared.
   */
  private CreateAfterSalesOrderActivity target;

  /**
   * These seven View fields hold only the views that received a click listener, so unbind can
   * still reach them after the activity's own fields are nulled.
   */
  private View view2131296437;

  private View view2131296438;

  private View view2131296676;

  private View view2131296616;

  private View view2131296608;

  private View view2131296498;

  private View view2131296351;

  @UiThread
  public CreateAfterSalesOrderActivity_ViewBinding(CreateAfterSalesOrderActivity target) {
    // Searches ids in the window's decor view, which covers the activity's whole view tree, so the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAfterSalesOrderActivity_ViewBinding(final CreateAfterSalesOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException that names the field when the id is
    // absent or the view has the wrong type. A layout missing any of these views therefore fails
    // at bind time rather than later with a null field.
    target.sp1 = Utils.findRequiredViewAsType(source, R.id.sp1, "field 'sp1'", MaterialSpinner.class);
    target.sp2 = Utils.findRequiredViewAsType(source, R.id.sp2, "field 'sp2'", MaterialSpinner.class);
    // A view that is both a field and a click target is found once untyped and then cast, so the
    // same instance feeds the field and the listener.
    view = Utils.findRequiredView(source, R.id.input_device_name, "field 'deviceName' and method 'onClick'");
    target.deviceName = Utils.castView(view, R.id.input_device_name, "field 'deviceName'", TextView.class);
    view2131296437 = view;
    // ButterKnife's debouncing listener ignores a rapid repeat tap, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the seven listeners passes the tapped view itself, so the activity's onClick has
        // to switch on the view id to tell them apart.
        target.onClick(p0);
      }
    });
    // selectTime, mGvPic, mCustomerName and mProject get no listener, which is why they have no
    // matching View field here.
    target.selectTime = Utils.findRequiredViewAsType(source, R.id.select_time, "field 'selectTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.input_executor_name, "field 'executorName' and method 'onClick'");
    target.executorName = Utils.castView(view, R.id.input_executor_name, "field 'executorName'", TextView.class);
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task, "field 'task' and method 'onClick'");
    target.task = Utils.castView(view, R.id.task, "field 'task'", TextView.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGvPic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'mGvPic'", NGridView.class);
    target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'mCustomerName'", TextView.class);
    target.mProject = Utils.findRequiredViewAsType(source, R.id.project, "field 'mProject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", ImageView.class);
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_code, "field 'mScanCode' and method 'onClick'");
    target.mScanCode = Utils.castView(view, R.id.scan_code, "field 'mScanCode'", ImageView.class);
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'mLlTime' and method 'onClick'");
    target.mLlTime = Utils.castView(view, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = Utils.castView(view, R.id.commit, "field 'mCommit'", Button.class);
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAfterSalesOrderActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree once it is
    // unbound.
    target.sp1 = null;
    target.sp2 = null;
    target.deviceName = null;
    target.selectTime = null;
    target.executorName = null;
    target.task = null;
    target.mGvPic = null;
    target.mCustomerName = null;
    target.mProject = null;
    target.mSearch = null;
    target.mScanCode = null;
    target.mLlTime = null;
    target.mCommit = null;

    // The anonymous listeners capture target, so removing them stops the views from still reaching
    // the activity.
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
  }
}

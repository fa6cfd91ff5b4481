/*
 * Connects CreateNewOrderActivity to its layout: the constructor finds each required view by id,
 * stores the form widgets in the activity's fields, and gives each of the eight clickable views a
 * listener that forwards to the activity's onClick. Each clickable view is also kept here so
 * unbind can detach its listener. unbind reverses this work once, nulling the activity's fields
 * and the kept views.
 */
package cn.melbelia.znpd.ui.main.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class CreateNewOrderActivity_ViewBinding implements Unbinder {
  private CreateNewOrderActivity target;

  /**
   * Kept only so unbind can remove the listener from the input_device_name view; each view field
   * below pairs in the same way with one clickable view assigned in the constructor.
   */
  private View view2131296437;

  private View view2131296438;

  private View view2131296676;

  private View view2131296580;

  private View view2131296608;

  private View view2131296616;

  private View view2131296351;

  private View view2131296498;

  @UiThread
  public CreateNewOrderActivity_ViewBinding(CreateNewOrderActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateNewOrderActivity_ViewBinding(final CreateNewOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has another type, so a mismatched layout shows up at bind time.
    target.sp1 = Utils.findRequiredViewAsType(source, R.id.sp1, "field 'sp1'", MaterialSpinner.class);
    target.sp2 = Utils.findRequiredViewAsType(source, R.id.sp2, "field 'sp2'", MaterialSpinner.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.input_device_name, "field 'deviceName' and method 'onClick'");
    target.deviceName = Utils.castView(view, R.id.input_device_name, "field 'deviceName'", TextView.class);
    view2131296437 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, then passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.remarks, "field 'remarks' and method 'onClick'");
    target.remarks = Utils.castView(view, R.id.remarks, "field 'remarks'", TextView.class);
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // scan_code, search, commit and ll_time have no field in the activity, so they are kept here
    // only for listener removal.
    view = Utils.findRequiredView(source, R.id.scan_code, "method 'onClick'");
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onClick'");
    view2131296498 = view;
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
    CreateNewOrderActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views after unbinding.
    target.sp1 = null;
    target.sp2 = null;
    target.deviceName = null;
    target.selectTime = null;
    target.executorName = null;
    target.task = null;
    target.remarks = null;

    // Each listener is removed before the view reference is dropped, so a view that outlives the
    // binding no longer calls into the activity.
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
  }
}

package cn.melbelia.znpd.ui.main.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.widget.SimpleCalendarView;

/**
 * Connects OrderDetailActivity's annotated fields to the views in its layout and routes five
 * clickable views to its OnClick method. The constructor looks up each required view by id, casts
 * it to the field's type and assigns it. The clickable views are also kept in private fields so
 * unbind can remove their listeners. unbind clears the activity's view fields and the listeners,
 * and works once per binding.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners.
   */
  private View headLayoutView;

  private View passView;

  private View noPassView;

  private View ivDateView;

  private View editView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has the wrong type.
    target.newOrder = Utils.findRequiredViewAsType(source, R.id.new_order, "field 'newOrder'", TextView.class);
    // head_layout is both a field and a click target, so it is found once, cast, stored and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.head_layout, "field 'headLayout' and method 'OnClick'");
    target.headLayout = Utils.castView(view, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    headLayoutView = view;
    // Butterknife's debouncing listener ignores rapid repeat taps; every listener here forwards to
    // the one OnClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.orderImage = Utils.findRequiredViewAsType(source, R.id.order_image, "field 'orderImage'", ImageView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.shortLocation = Utils.findRequiredViewAsType(source, R.id.short_location, "field 'shortLocation'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.equipmentName = Utils.findRequiredViewAsType(source, R.id.equipment_name, "field 'equipmentName'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.mission = Utils.findRequiredViewAsType(source, R.id.mission, "field 'mission'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", TextView.class);
    target.executor = Utils.findRequiredViewAsType(source, R.id.executor, "field 'executor'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.creator = Utils.findRequiredViewAsType(source, R.id.creator, "field 'creator'", TextView.class);
    target.creationTime = Utils.findRequiredViewAsType(source, R.id.creation_time, "field 'creationTime'", TextView.class);
    target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", TextView.class);
    target.mScv = Utils.findRequiredViewAsType(source, R.id.scv, "field 'mScv'", SimpleCalendarView.class);
    view = Utils.findRequiredView(source, R.id.pass, "field 'pass' and method 'OnClick'");
    target.pass = Utils.castView(view, R.id.pass, "field 'pass'", Button.class);
    passView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_pass, "field 'noPass' and method 'OnClick'");
    target.noPass = Utils.castView(view, R.id.no_pass, "field 'noPass'", Button.class);
    noPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mLLEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'mLLEdit'", LinearLayout.class);
    // iv_date and edit are click targets only, with no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_date, "method 'OnClick'");
    ivDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "method 'OnClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.newOrder = null;
    target.headLayout = null;
    target.orderImage = null;
    target.state = null;
    target.shortLocation = null;
    target.createTime = null;
    target.equipmentName = null;
    target.location = null;
    target.mission = null;
    target.remarks = null;
    target.executor = null;
    target.startTime = null;
    target.endTime = null;
    target.time = null;
    target.creator = null;
    target.creationTime = null;
    target.orderType = null;
    target.mScv = null;
    target.pass = null;
    target.noPass = null;
    target.mLLEdit = null;

    // Removing listeners stops these views from holding a reference back to the activity.
    headLayoutView.setOnClickListener(null);
    headLayoutView = null;
    passView.setOnClickListener(null);
    passView = null;
    noPassView.setOnClickListener(null);
    noPassView = null;
    ivDateView.setOnClickListener(null);
    ivDateView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}

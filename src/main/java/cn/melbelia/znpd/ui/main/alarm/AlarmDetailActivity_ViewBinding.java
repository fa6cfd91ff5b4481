/*
 * Binds the alarm detail activity's views to its fields and sends taps on the head layout, history
 * and order views to the activity's onClick. The constructor looks up each view by id under a root
 * view, sets the matching field, and installs a click listener where a method binding is listed.
 * The three clickable views are also kept here so that unbind can detach their listeners. unbind
 * nulls every bound field and listener and may run only once per binding.
 */
package cn.melbelia.znpd.ui.main.alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

public class AlarmDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null in unbind, which is how a second unbind call is
   * detected.
   */
  private AlarmDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener that the constructor set on this view.
   */
  private View headLayoutView;

  private View historyView;

  private View orderView;

  @UiThread
  public AlarmDetailActivity_ViewBinding(AlarmDetailActivity target) {
    // With no root given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmDetailActivity_ViewBinding(final AlarmDetailActivity target, View source) {
    this.target = target;

    View view;
    target.alarmImage = Utils.findRequiredViewAsType(source, R.id.alarm_image, "field 'alarmImage'", ImageView.class);
    // One lookup serves both the mHeadLayout field and the click listener, so this view gets a
    // field and a handler while history and order get only a handler.
    view = Utils.findRequiredView(source, R.id.head_layout, "field 'mHeadLayout' and method 'onClick'");
    target.mHeadLayout = Utils.castView(view, R.id.head_layout, "field 'mHeadLayout'", RelativeLayout.class);
    headLayoutView = view;
    // The debouncing listener drops a second tap that lands before the first has been handled, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.alarmType = Utils.findRequiredViewAsType(source, R.id.alarm_type, "field 'alarmType'", TextView.class);
    target.alarmTime = Utils.findRequiredViewAsType(source, R.id.alarm_time, "field 'alarmTime'", TextView.class);
    target.locationDetail = Utils.findRequiredViewAsType(source, R.id.location_detail, "field 'locationDetail'", TextView.class);
    target.equipmentName = Utils.findRequiredViewAsType(source, R.id.equipment_name, "field 'equipmentName'", TextView.class);
    target.malfunctionType = Utils.findRequiredViewAsType(source, R.id.malfunction_type, "field 'malfunctionType'", TextView.class);
    target.pdc = Utils.findRequiredViewAsType(source, R.id.pdc, "field 'pdc'", TextView.class);
    target.pdr = Utils.findRequiredViewAsType(source, R.id.pdr, "field 'pdr'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.alarmTimeSmall = Utils.findRequiredViewAsType(source, R.id.alarm_time_small, "field 'alarmTimeSmall'", TextView.class);
    target.alarmState = Utils.findRequiredViewAsType(source, R.id.alarm_state, "field 'alarmState'", TextView.class);
    target.alarmTimeSmallNew = Utils.findRequiredViewAsType(source, R.id.alarm_time_small_new, "field 'alarmTimeSmallNew'", TextView.class);
    target.alarmStateNew = Utils.findRequiredViewAsType(source, R.id.alarm_state_new, "field 'alarmStateNew'", TextView.class);
    target.mLlTicket = Utils.findRequiredViewAsType(source, R.id.ll_ticket, "field 'mLlTicket'", LinearLayout.class);
    // The history and order views have no field on the activity, and they are reached afterwards
    // only through historyView and orderView.
    view = Utils.findRequiredView(source, R.id.history, "method 'onClick'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order, "method 'onClick'");
    orderView = view;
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
    AlarmDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of dereferencing the cleared
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that the binding no longer holds the activity.
    this.target = null;

    target.alarmImage = null;
    target.mHeadLayout = null;
    target.alarmType = null;
    target.alarmTime = null;
    target.locationDetail = null;
    target.equipmentName = null;
    target.malfunctionType = null;
    target.pdc = null;
    target.pdr = null;
    target.location = null;
    target.alarmTimeSmall = null;
    target.alarmState = null;
    target.alarmTimeSmallNew = null;
    target.alarmStateNew = null;
    target.mLlTicket = null;

    // Removing the listeners drops the anonymous classes, which capture target, so the views no
    // longer keep the activity alive.
    headLayoutView.setOnClickListener(null);
    headLayoutView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    orderView.setOnClickListener(null);
    orderView = null;
  }
}

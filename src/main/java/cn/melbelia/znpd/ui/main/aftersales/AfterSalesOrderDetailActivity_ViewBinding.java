/*
 * Binds the after-sales order detail activity's view fields to views found by id under a root
 * view, and sends clicks on five of them (head layout, date icon, edit, pass, no-pass) to the
 * activity's single OnClick method. Binding must happen after the layout is in place, since each
 * required lookup throws an IllegalStateException when its id is missing or the view has the wrong
 * type. unbind later clears every bound field and detaches the five listeners, and it can run only
 * once.
 */
package cn.melbelia.znpd.ui.main.aftersales;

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

import com.library.widget.NGridView;

public class AfterSalesOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity's fields; set to null on unbind, which marks the
     * bindings as cleared.
     */
    private AfterSalesOrderDetailActivity target;

    /**
     * These five keep the raw clickable views, because unbind nulls the activity's typed fields
     * before it removes the listeners and needs these references to do so.
     */
    private View headLayoutView;
    private View ivDateView;
    private View editView;
    private View passView;
    private View noPassView;

    @UiThread
    public AfterSalesOrderDetailActivity_ViewBinding(AfterSalesOrderDetailActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window; setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AfterSalesOrderDetailActivity_ViewBinding(final AfterSalesOrderDetailActivity target, View source) {
        this.target = target;

        target.newOrder = Utils.findRequiredViewAsType(source, R.id.new_order, "field 'newOrder'", TextView.class);
        // Lookup and cast are done in two steps here so the plain View can be kept for the
        // listener; the description names both the field and the method so a failed lookup reports
        // both.
        View headLayout = Utils.findRequiredView(source, R.id.head_layout, "field 'headLayout' and method 'OnClick'");
        target.headLayout = Utils.castView(headLayout, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
        headLayoutView = headLayout;
        // The debouncing listener drops repeated taps that arrive before the previous click has
        // been handled, so a double tap opens no second screen or request.
        headLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners pass the clicked view itself, so OnClick must tell the
                // sources apart by the view's id.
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
        target.executor = Utils.findRequiredViewAsType(source, R.id.executor, "field 'executor'", TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.creator = Utils.findRequiredViewAsType(source, R.id.creator, "field 'creator'", TextView.class);
        target.creationTime2 = Utils.findRequiredViewAsType(source, R.id.creation_time2, "field 'creationTime2'", TextView.class);
        target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", TextView.class);
        // The type check also covers the custom calendar widget; a different view class under this
        // id fails the bind.
        target.mScv = Utils.findRequiredViewAsType(source, R.id.scv, "field 'mScv'", SimpleCalendarView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        View ivDate = Utils.findRequiredView(source, R.id.iv_date, "field 'mIvDate' and method 'OnClick'");
        target.mIvDate = Utils.castView(ivDate, R.id.iv_date, "field 'mIvDate'", ImageView.class);
        ivDateView = ivDate;
        ivDate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'mLlTitleBar'", LinearLayout.class);
        target.mComponentDetail = Utils.findRequiredViewAsType(source, R.id.component_detail, "field 'mComponentDetail'", ImageView.class);
        target.mGvPic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'mGvPic'", NGridView.class);
        target.mTvFaultDescription = Utils.findRequiredViewAsType(source, R.id.tv_fault_description, "field 'mTvFaultDescription'", TextView.class);
        target.mTvProcessingSpecification = Utils.findRequiredViewAsType(source, R.id.tv_processing_specification, "field 'mTvProcessingSpecification'", TextView.class);
        target.mTvRecordCosts = Utils.findRequiredViewAsType(source, R.id.tv_record_costs, "field 'mTvRecordCosts'", TextView.class);
        View edit = Utils.findRequiredView(source, R.id.edit, "field 'mEdit' and method 'OnClick'");
        target.mEdit = Utils.castView(edit, R.id.edit, "field 'mEdit'", Button.class);
        editView = edit;
        edit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The pass and no-pass buttons are wired in the same way as edit, through the shared
        // OnClick.
        View pass = Utils.findRequiredView(source, R.id.pass, "field 'mPass' and method 'OnClick'");
        target.mPass = Utils.castView(pass, R.id.pass, "field 'mPass'", Button.class);
        passView = pass;
        pass.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View noPass = Utils.findRequiredView(source, R.id.no_pass, "field 'mNoPass' and method 'OnClick'");
        target.mNoPass = Utils.castView(noPass, R.id.no_pass, "field 'mNoPass'", Button.class);
        noPassView = noPass;
        noPass.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The edit row's container is bound as a field only, with no click handling.
        target.mLLEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'mLLEdit'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied and cleared before anything else, so a second call finds null and
        // throws instead of nulling the fields again.
        AfterSalesOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newOrder = null;
        target.headLayout = null;
        target.orderImage = null;
        target.state = null;
        target.shortLocation = null;
        target.createTime = null;
        target.equipmentName = null;
        target.location = null;
        target.mission = null;
        target.executor = null;
        target.startTime = null;
        target.endTime = null;
        target.time = null;
        target.creator = null;
        target.creationTime2 = null;
        target.orderType = null;
        target.mScv = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvDate = null;
        target.mIvSearch = null;
        target.mLlTitleBar = null;
        target.mComponentDetail = null;
        target.mGvPic = null;
        target.mTvFaultDescription = null;
        target.mTvProcessingSpecification = null;
        target.mTvRecordCosts = null;
        target.mEdit = null;
        target.mPass = null;
        target.mNoPass = null;
        target.mLLEdit = null;

        // Removing the listeners drops the anonymous classes' hold on the activity, which they
        // capture through the final target parameter.
        headLayoutView.setOnClickListener(null);
        headLayoutView = null;
        ivDateView.setOnClickListener(null);
        ivDateView = null;
        editView.setOnClickListener(null);
        editView = null;
        passView.setOnClickListener(null);
        passView = null;
        noPassView.setOnClickListener(null);
        noPassView = null;
    }
}

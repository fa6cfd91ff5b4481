/*
 * Fills the five view fields of an order row's holder from the row view, throwing if any id is
 * missing or has the wrong type. unbind clears those fields and can run only once.
 */
package cn.melbelia.znpd.ui.main.aftersales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

public class AfterSalesOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AfterSalesOrderAdapter.ViewHolder target;

    /**
     * Each lookup searches only within source, the item view passed to the holder, and not the
     * whole screen.
     */
    @UiThread
    public AfterSalesOrderAdapter$ViewHolder_ViewBinding(AfterSalesOrderAdapter.ViewHolder target, View source) {
        this.target = target;

        target.orderLevel = Utils.findRequiredViewAsType(source, R.id.order_level, "field 'orderLevel'", ImageView.class);
        target.clientName = Utils.findRequiredViewAsType(source, R.id.client_name, "field 'clientName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.workType = Utils.findRequiredViewAsType(source, R.id.work_type, "field 'workType'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AfterSalesOrderAdapter.ViewHolder target = this.target;
        // Reading and nulling target first makes a second unbind fail at once instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderLevel = null;
        target.clientName = null;
        target.tvTime = null;
        target.workType = null;
        target.tvAddress = null;
    }
}

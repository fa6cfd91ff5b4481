/*
 * Connects WorkOrderActivity's bound fields and its click handler to views in its layout, and
 * releases them again. The constructor looks up each required view by id, casts it into the
 * activity field, and attaches debouncing click listeners to the search and date icons that
 * forward to the activity's onClick. unbind may run only once after binding: it nulls the activity
 * fields and detaches both listeners.
 */
package cn.melbelia.znpd.ui.main.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.widget.SimpleCalendarView;

import com.flyco.tablayout.SlidingTabLayout;

public class WorkOrderActivity_ViewBinding implements Unbinder {
    private WorkOrderActivity target;

    private View ivSearchView;
    /**
     * Kept only so unbind can remove its listener; the date icon has no activity field.
     */
    private View ivDateView;

    @UiThread
    public WorkOrderActivity_ViewBinding(WorkOrderActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkOrderActivity_ViewBinding(final WorkOrderActivity target, View source) {
        this.target = target;

        View view;
        target.mSl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'mSl'", SlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        // The description text appears in the error thrown when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mScv = Utils.findRequiredViewAsType(source, R.id.scv, "field 'mScv'", SimpleCalendarView.class);
        view = Utils.findRequiredView(source, R.id.iv_date, "method 'onClick'");
        ivDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WorkOrderActivity target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSl = null;
        target.mVp = null;
        target.ivSearch = null;
        target.mScv = null;

        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivDateView.setOnClickListener(null);
        ivDateView = null;
    }
}

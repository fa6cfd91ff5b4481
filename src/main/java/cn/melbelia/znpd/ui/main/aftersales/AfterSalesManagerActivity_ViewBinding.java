/*
 * Connects the activity's layout to its fields and click handler. The constructor looks up four
 * views by id, throwing if one is missing or has the wrong type. It routes taps on the search and
 * date icons to the activity's onClick through debouncing listeners. unbind undoes all of this and
 * may run only once.
 */
package cn.melbelia.znpd.ui.main.aftersales;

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

public class AfterSalesManagerActivity_ViewBinding implements Unbinder {
    private AfterSalesManagerActivity target;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set.
     */
    @UiThread
    public AfterSalesManagerActivity_ViewBinding(AfterSalesManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AfterSalesManagerActivity_ViewBinding(final AfterSalesManagerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted description if the id is absent or the
        // view is not of the given class.
        target.mSl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'mSl'", SlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        // The view is kept so unbind can remove its listener later.
        ivSearchView = view;
        // DebouncingOnClickListener drops extra clicks that arrive before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mScv = Utils.findRequiredViewAsType(source, R.id.scv, "field 'mScv'", SimpleCalendarView.class);
        // iv_date has no field on the activity; only its click is wired.
        view = Utils.findRequiredView(source, R.id.iv_date, "method 'onClick'");
        ivDateView = view;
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
        AfterSalesManagerActivity target = this.target;
        // A second unbind call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSl = null;
        target.mVp = null;
        target.ivSearch = null;
        target.mScv = null;

        // Listeners are removed so the views no longer reach back into the activity through the
        // anonymous listeners.
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivDateView.setOnClickListener(null);
        ivDateView = null;
    }

    private View ivSearchView;
    private View ivDateView;
}

/*
 * Binds SimpleCalendarView's annotated fields to the views with matching ids under a source view,
 * and routes clicks on the two arrows, ll and rl to its onViewClicked, each through a debouncing
 * listener. The clicked views are kept here as well, so unbind can detach their listeners. unbind
 * clears the target's fields and these references and may run once; a second call throws
 * IllegalStateException.
 */
package cn.melbelia.znpd.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melbelia.znpd.R;

import com.haibin.calendarview.CalendarView;

public class SimpleCalendarView_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private SimpleCalendarView target;

    private View toLeftClick;
    private View toRightClick;
    private View llClick;
    private View rlClick;

    @UiThread
    public SimpleCalendarView_ViewBinding(SimpleCalendarView target) {
        // The view itself serves as the root for every id lookup.
        this(target, target);
    }

    @UiThread
    public SimpleCalendarView_ViewBinding(final SimpleCalendarView target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and the text names the field and method
        // that needed it for that error.
        view = Utils.findRequiredView(source, R.id.iv_to_left, "field 'mIvToLeft' and method 'onViewClicked'");
        target.mIvToLeft = Utils.castView(view, R.id.iv_to_left, "field 'mIvToLeft'", ImageView.class);
        toLeftClick = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap on an arrow counts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are only looked up and cast to their field type.
        target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
        target.mYearText = Utils.findRequiredViewAsType(source, R.id.year_text, "field 'mYearText'", TextView.class);
        target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_to_right, "field 'mIvToRight' and method 'onViewClicked'");
        target.mIvToRight = Utils.castView(view, R.id.iv_to_right, "field 'mIvToRight'", ImageView.class);
        toRightClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'mCv'", CalendarView.class);
        View viewSource = Utils.findRequiredView(source, R.id.ll, "field 'mLL' and method 'onViewClicked'");
        target.mLL = Utils.castView(viewSource, R.id.ll, "field 'mLL'", LinearLayout.class);
        llClick = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl has no field, only a click handler, so its view is kept solely for unbind.
        view = Utils.findRequiredView(source, R.id.rl, "method 'onViewClicked'");
        rlClick = view;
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
        SimpleCalendarView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so the null check above fires on any later call.
        this.target = null;
        target.mIvToLeft = null;
        target.mTvYear = null;
        target.mYearText = null;
        target.mTvMonth = null;
        target.mIvToRight = null;
        target.mCv = null;
        target.mLL = null;
        // Listeners are removed so these views stop holding listeners that reference the target.
        toLeftClick.setOnClickListener(null);
        toLeftClick = null;
        toRightClick.setOnClickListener(null);
        toRightClick = null;
        llClick.setOnClickListener(null);
        llClick = null;
        rlClick.setOnClickListener(null);
        rlClick = null;
    }
}

/*
 * Checks the work-order screen's two status tabs, reached from the home menu, and its calendar.
 * Picking a day narrows only the tab on show; the other keeps all its rows.
 */
package cn.melbelia.znpd.ui.main.workorder;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.OrderAreaTest;

import org.junit.Test;

/** J27: 维护工单 from the home menu lists each status in its tab; a calendar day filters the tab shown. */
public class WorkOrderActivityTest extends OrderAreaTest {

    @Test
    public void tabsListTheirStatusAndADayFiltersTheShownTab() {
        WorkOrderActivity screen = (WorkOrderActivity) home(false, 4);
        assertEquals("维护工单", text(screen, R.id.tv_title));
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) screen.findViewById(R.id.vp)).getAdapter();
        View unhandled = tabs.getItem(0).getView();
        View handled = tabs.getItem(1).getView();
        // Rows are listed by time, newest first.
        assertEquals(asList("2026-12-11 10:02:15", "2026-12-09 08:45:00", "2026-12-08 23:10:41"), rows(unhandled));
        assertEquals(asList("2026-12-05 08:12:09", "2026-11-28 15:20:33"), rows(handled));

        pickDay(screen, 2026, 12, 9);
        assertEquals(asList("2026-12-09 08:45:00"), rows(unhandled));
        // The handled tab was not on show when the day was picked, so both of its rows remain.
        assertEquals(2, rows(handled).size());
        // the month's order days are marked
        View calendar = screen.findViewById(R.id.scv);
        // A marked day's cell carries a background drawable and an unmarked one has none, which is
        // what these two checks rely on.
        assertNotNull(cell(calendar, 5).getBackground());
        assertNull(cell(calendar, 10).getBackground());
    }
}

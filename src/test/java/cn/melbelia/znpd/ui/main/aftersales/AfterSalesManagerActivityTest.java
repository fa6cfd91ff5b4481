/*
 * Reaches 售后管理 through home(true, 6) and reads the rows of the three tab pages by creation time.
 * Picking a calendar day then narrows every tab to orders of that day. That leaves one row in the
 * first tab and none in the other two.
 */
package cn.melbelia.znpd.ui.main.aftersales;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.OrderAreaTest;

import java.util.Collections;

import org.junit.Test;

/** J31: 售后管理 (role "1") lists after-sales orders by status in 3 tabs; a calendar day reloads all tabs. */
public class AfterSalesManagerActivityTest extends OrderAreaTest {

    /** The 售后管理 screen and its three tab pages. */
    static View[] tabs(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.vp);
        // The test moves to the last page and settles first, so the pager builds the pages before
        // their views are read.
        pager.setCurrentItem(2);
        settle();
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        // The returned views are live, so rows calls made after pickDay see the reloaded lists
        // without calling tabs again.
        return new View[]{adapter.getItem(0).getView(), adapter.getItem(1).getView(), adapter.getItem(2).getView()};
    }

    @Test
    public void tabsListTheirStatusAndADayFiltersThemAll() {
        Activity screen = home(true, 6);
        assertEquals(AfterSalesManagerActivity.class, screen.getClass());
        assertEquals("售后管理", text(screen, R.id.tv_title));
        View[] tabs = tabs(screen);
        assertEquals(asList("2026-12-11 11:15:20", "2026-12-10 15:00:00"), rows(tabs[0]));
        assertEquals(asList("2026-12-01 09:30:12", "2026-11-15 14:22:10"), rows(tabs[1]));
        assertEquals(asList("2026-11-20 10:05:44"), rows(tabs[2]));

        pickDay(screen, 2026, 12, 10);
        assertEquals(asList("2026-12-10 15:00:00"), rows(tabs[0]));
        assertEquals(Collections.emptyList(), rows(tabs[1]));
        assertEquals(Collections.emptyList(), rows(tabs[2]));
    }
}

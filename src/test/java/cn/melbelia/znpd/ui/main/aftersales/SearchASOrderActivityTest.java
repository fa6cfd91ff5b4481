/*
 * Drives the after-sales search from end to end. From the order screen reached through the home
 * menu, it opens the search and checks the pj_name sent to s_ticket_list and the rows shown. It
 * then opens the first row and checks that the detail asks s_ticket_detail for that order, shows
 * its status and leaves the edit area visible.
 */
package cn.melbelia.znpd.ui.main.aftersales;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.OrderAreaTest;

import org.junit.Test;

/** J32: the after-sales search (售后管理's search icon) finds orders; a found one opens with its own status. */
public class SearchASOrderActivityTest extends OrderAreaTest {

    @Test
    public void searchFindsOrdersThatOpenWithTheirStatus() {
        Activity orders = home(true, 6);
        click(orders, R.id.iv_search);
        Activity search = next(orders);
        assertEquals(SearchASOrderActivity.class, search.getClass());
        // The search term must reach the list request as pj_name.
        search(search, "塑壳");
        assertEquals("塑壳", request("openapi/s_ticket_list").fields.get("pj_name"));
        assertEquals(asList("2026-11-20 10:05:44", "2026-11-15 14:22:10"), rows(search.findViewById(R.id.rv)));

        // Row 0 is the first row asserted above, so its detail must request ticket S2004.
        clickRow(search.findViewById(R.id.rv), 0);
        Activity detail = next(search);
        assertEquals(AfterSalesOrderDetailActivity.class, detail.getClass());
        assertEquals("S2004", request("openapi/s_ticket_detail").fields.get("ticket_id"));
        assertEquals("逾期", text(detail, R.id.state));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_edit).getVisibility());
    }
}

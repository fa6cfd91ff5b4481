/*
 * Opens the work-order search from the order screen, searches a project name and opens the first
 * hit, checking that the detail takes its status from the found order rather than from a tab.
 */
package cn.melbelia.znpd.ui.main.workorder;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.OrderAreaTest;

import org.junit.Test;

/** J28: the work-order search (维护工单's search icon) finds work orders; a found one opens with its own status. */
public class SearchOrderActivityTest extends OrderAreaTest {

    @Test
    public void searchFindsWorkOrdersThatOpenWithTheirStatus() {
        Activity orders = home(false, 4);
        click(orders, R.id.iv_search);
        Activity search = next(orders);
        assertEquals(SearchOrderActivity.class, search.getClass());
        search(search, "塑壳");
        assertEquals("塑壳", request("openapi/m_ticket_list").fields.get("pj_name"));
        // These are the same two rows as the handled tab, newest first, so the first hit is M1004.
        assertEquals(asList("2026-12-05 08:12:09", "2026-11-28 15:20:33"), rows(search.findViewById(R.id.rv)));

        clickRow(search.findViewById(R.id.rv), 0);
        Activity detail = next(search);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        assertEquals("M1004", request("openapi/m_ticket_detail").fields.get("ticket_id"));
        assertEquals("已处理", text(detail, R.id.state));
        // A handled order opens with its edit bar hidden, as it does from its own tab.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_edit).getVisibility());
    }
}

/*
 * Opens work orders from the status tabs of the order screen and checks what the detail shows and
 * allows for an admin and for a plain user. The static detail() helper is shared with the form
 * tests in this package, whose tab and row arguments pick the sample order they start from.
 */
package cn.melbelia.znpd.ui.main.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.OrderAreaTest;

import java.util.Calendar;

import org.junit.Test;

/** J29: a work order opened from its tab shows its detail; role "1" passes or rejects it. */
public class OrderDetailActivityTest extends OrderAreaTest {

    /** Opens the order in the row of a 维护工单 tab. */
    static Activity detail(boolean admin, int tab, int row) {
        // home(admin, 4) lands on the work-order screen, whose pager holds one fragment per status
        // tab.
        Activity orders = home(admin, 4);
        ViewPager pager = orders.findViewById(R.id.vp);
        // The tab's fragment view must already be built; clickRow then opens that order and
        // next(orders) returns the detail screen it started.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        clickRow(page, row);
        return next(orders);
    }

    @Test
    public void unhandledOrderShowsItsDetailAndAdminPassesIt() {
        Activity detail = detail(true, 0, 0);
        assertEquals("M1001", request("openapi/m_ticket_detail").fields.get("ticket_id"));
        assertEquals("工单详情", text(detail, R.id.tv_title));
        assertEquals("未处理", text(detail, R.id.state));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_edit).getVisibility());
        assertEquals(R.mipmap.icon_tj, icon(detail));
        assertEquals("排查A相过流原因并复测负载电流", text(detail, R.id.mission));
        assertEquals("2天", text(detail, R.id.time));
        assertEquals("告警", text(detail, R.id.order_type));

        click(detail, R.id.pass);
        assertEquals("M1001", request("openapi/pass_m_ticket").fields.get("ticket_id"));
        assertEquals("已通过", toast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void adminRejectsAnOrder() {
        // Row 1 of the first tab is the second unhandled order, M1002.
        Activity detail = detail(true, 0, 1);
        click(detail, R.id.no_pass);
        assertEquals("M1002", request("openapi/denied_m_ticket").fields.get("ticket_id"));
        assertEquals("操作成功", toast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void handledOrderIsGreyAndAUserMayNotPassOrReject() {
        // A non-admin opening the first handled order: the edit bar and both verdict buttons are
        // gone.
        Activity detail = detail(false, 1, 0);
        assertEquals("M1004", request("openapi/m_ticket_detail").fields.get("ticket_id"));
        assertEquals("已处理", text(detail, R.id.state));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_edit).getVisibility());
        assertEquals(R.mipmap.icon_yb_ed, icon(detail));
        assertEquals(View.GONE, detail.findViewById(R.id.pass).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.no_pass).getVisibility());
    }

    @Test
    public void pagingTheCalendarLoadsThatMonthsMarks() {
        Activity detail = detail(false, 0, 0);
        click(detail, R.id.iv_date);
        detail.findViewById(R.id.iv_to_left).performClick();
        settle();
        Calendar month = Calendar.getInstance();
        // Calendar.add rolls the year too, so in January the expected month is December of the
        // year before; %tY-%<tm formats it as, for example, 2026-12, with %< reusing the same
        // Calendar for the month.
        month.add(Calendar.MONTH, -1);
        assertEquals(String.format("%tY-%<tm", month), request("openapi/m_ticket_list").fields.get("cur_month"));
    }
}

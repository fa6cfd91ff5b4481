/*
 * detail opens a row of a 售后管理 tab and returns the screen that the row started. The tests check
 * the ticket id sent for the detail, the state text, whether the edit bar shows and which level
 * icon is set. They then pass or reject the order and expect the screen to finish. The last test
 * swaps the backend sample for one with an empty creation time and restores it in finally, so
 * later tests see the usual data.
 */
package cn.melbelia.znpd.ui.main.aftersales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.OrderAreaTest;

import com.library.activity.BigImageShowActivity;

import java.io.IOException;

import org.junit.Test;

/** J33: an after-sales order opened from its 售后管理 tab shows its detail and pictures; role "1" passes or rejects it. */
public class AfterSalesOrderDetailActivityTest extends OrderAreaTest {

    /** Opens the order in the row of a 售后管理 tab. */
    static Activity detail(int tab, int row) {
        // detail is static and package-visible so that CreateAfterSalesOrderActivityTest can open
        // the same order screens.
        Activity orders = home(true, 6);
        clickRow(AfterSalesManagerActivityTest.tabs(orders)[tab], row);
        return next(orders);
    }

    @Test
    public void unhandledOrderShowsItsDetailAndPicturesAndIsPassed() {
        Activity detail = detail(0, 0);
        assertEquals("S2001", request("openapi/s_ticket_detail").fields.get("ticket_id"));
        assertEquals("未处理", text(detail, R.id.state));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_edit).getVisibility());
        assertEquals(R.mipmap.icon_tj, icon(detail));
        assertEquals("脱扣器复位后仍频繁动作", text(detail, R.id.tv_fault_description));
        assertEquals("3天", text(detail, R.id.time));

        AdapterView<?> pictures = detail.findViewById(R.id.gv_pic);
        // The grid has two pictures. Cell 1 is the second one, and its big-image intent must carry
        // a url ending in that ticket's second upload.
        assertEquals(2, pictures.getAdapter().getCount());
        clickCell(pictures, 1);
        Intent big = shadowOf(detail).getNextStartedActivity();
        assertEquals(BigImageShowActivity.class.getName(), big.getComponent().getClassName());
        assertTrue(big.getStringExtra("url").endsWith("/upload/s2001_2.jpg"));

        click(detail, R.id.pass);
        assertEquals("S2001", request("openapi/pass_s_ticket").fields.get("ticket_id"));
        assertEquals("已通过", toast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void handledOrderIsGreyAndIsRejected() {
        Activity detail = detail(1, 0);
        assertEquals("S2003", request("openapi/s_ticket_detail").fields.get("ticket_id"));
        assertEquals("已处理", text(detail, R.id.state));
        // A handled order hides ll_edit and uses the grey icon, while the unhandled one showed
        // ll_edit and icon_tj.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_edit).getVisibility());
        assertEquals(R.mipmap.icon_tj_ed, icon(detail));

        click(detail, R.id.no_pass);
        assertEquals("S2003", request("openapi/denied_s_ticket").fields.get("ticket_id"));
        assertEquals("操作成功", toast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anOrderWithoutCreationTimeStillShows() throws IOException {
        // The replaced text must match the sample exactly, including the space after the colon,
        // for the first order's creation time to become empty.
        backend(sample().replace("\"create_time\": \"2026-12-11 11:15:20\"", "\"create_time\": \"\""));
        try {
            Activity detail = detail(0, 0);
            assertEquals("脱扣器复位后仍频繁动作", text(detail, R.id.tv_fault_description));
        } finally {
            backend(sample());
        }
    }
}

/*
 * Drives the scan button of both order-creation screens through the scanner and back, one loop
 * pass per screen. Each pass opens the screen preset with one device, scans an unknown code and
 * then a known one, hands the scanner's result back to the order screen, and commits. The checks
 * show that the scanned device, not the preset one, ends up on screen and in the create request.
 */
package cn.melbelia.znpd.ui.main.localcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.melbelia.znpd.AppTest;
import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.aftersales.CreateAfterSalesOrderActivity;
import cn.melbelia.znpd.ui.main.workorder.CreateNewOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J23: the order screens' scan button; the scanned sn comes back with the device's name. */
public class ScanQRCodeActivityTest extends AppTest {

    @Test
    public void scannedDeviceReturnsToBothOrderScreens() throws Exception {
        signIn(true);
        // Each row pairs an order screen's class name with the path its commit posts to, so one
        // loop body covers both screens.
        String[][] screens = {{CreateNewOrderActivity.class.getName(), "openapi/create_m_ticket"},
                {CreateAfterSalesOrderActivity.class.getName(), "openapi/create_s_ticket"}};
        for (String[] screen : screens) {
            // opened for another device, as an order detail's "new order" does
            Bundle bundle = new Bundle();
            bundle.putString("sn", "ZN1011002");
            bundle.putString("equipmentName", "智能塑壳断路器");
            Activity order = open(Class.forName(screen[0]).asSubclass(Activity.class), bundle);
            order.findViewById(R.id.scan_code).performClick();
            // peek, unlike get, leaves the started intent in the shadow's queue; its request code
            // and "type" extra are checked here.
            ShadowActivity.IntentForResult started = shadowOf(order).peekNextStartedActivityForResult();
            assertEquals(1002, started.requestCode);
            assertEquals(1, started.intent.getIntExtra("type", 0));
            ScanQRCodeActivity scan = (ScanQRCodeActivity) next(order);

            // a code no device has: the scanner stays open
            scan.onScanned("ZN9999999");
            settle();
            assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
            assertFalse(scan.isFinishing());

            // ZN1011001 differs from the preset ZN1011002, so the sn and name checked below can
            // only have come from this scan.
            scan.onScanned("ZN1011001");
            settle();
            assertEquals("ZN1011001", request("openapi/machine_info").fields.get("machine_sn"));
            assertTrue(scan.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
            Intent result = shadowOf(scan).getResultIntent();
            assertEquals("ZN1011001", result.getStringExtra("sn"));
            // Robolectric does not deliver the result to the caller by itself, so the scanner's
            // result intent is handed to the order screen here.
            shadowOf(order).receiveResult(started.intent, Activity.RESULT_OK, result);
            assertEquals("智能万能式断路器", ((TextView) order.findViewById(R.id.input_device_name)).getText().toString());

            // the order is made for the scanned device
            ((TextView) order.findViewById(R.id.select_time)).setText("2024-06-01");
            ((TextView) order.findViewById(R.id.input_executor_name)).setText("张伟");
            ((TextView) order.findViewById(R.id.task)).setText("巡检");
            order.findViewById(R.id.commit).performClick();
            settle();
            // The create request must carry the scanned sn, not the ZN1011002 the screen was
            // opened with.
            assertEquals("ZN1011001", request(screen[1]).fields.get("machine_sn"));
        }
    }
}

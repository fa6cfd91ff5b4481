/*
 * Covers the work-order form three ways: creating from an order detail with a device picked from
 * the device list, creating from scratch while commit names missing fields one at a time, and
 * editing an existing order. Each test fills the form through its views, commits, and compares the
 * posted fields with the values typed, picked or carried over from the order.
 */
package cn.melbelia.znpd.ui.main.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.OrderAreaTest;
import cn.melbelia.znpd.ui.main.localcontrol.ScanQRCodeActivity;

import java.util.Map;

import org.junit.Test;

/** J30: a work order is created (device from the device list) or edited from its detail. */
public class CreateNewOrderActivityTest extends OrderAreaTest {

    @Test
    public void newOrderWithADeviceFromTheListIsCreated() {
        // detail(false, 0, 0) opens the first row of the first tab as a non-admin; its "new order"
        // button starts the form with that order's device already filled in.
        Activity detail = OrderDetailActivityTest.detail(false, 0, 0);
        click(detail, R.id.new_order);
        Activity create = next(detail);
        assertEquals("创建工单", text(create, R.id.tv_title));
        assertEquals("智能万能式断路器", text(create, R.id.input_device_name));

        click(create, R.id.search);
        Activity devices = nextForResult(create);
        assertNotNull(request("openapi/get_all_dev"));
        // Row 2 is the third device; after answer(create, devices) its name replaces the one
        // carried from the detail, and its sn ZN1012001 is what the create request must send.
        clickRow(devices.findViewById(R.id.rv), 2);
        answer(create, devices);
        assertEquals("双电源自动转换开关(2#双电源柜)", text(create, R.id.input_device_name));

        create.findViewById(R.id.sp1).performClick();
        // The spinner's choices show in a list popup window, reached through the application's
        // shadow; item 1 is the second choice.
        shadowOf(create.getApplication()).getLatestListPopupWindow().performItemClick(1);
        type(create, R.id.select_time, "3");
        type(create, R.id.input_executor_name, "王磊");
        type(create, R.id.task, "年度检修");
        type(create, R.id.remarks, "需停电");
        click(create, R.id.commit);
        Map<String, String> sent = request("openapi/create_m_ticket").fields;
        assertEquals("ZN1012001", sent.get("machine_sn"));
        assertEquals("3", sent.get("period"));
        assertEquals("2", sent.get("type"));
        assertEquals("3", sent.get("level"));
        assertEquals("王磊", sent.get("staff"));
        assertEquals("年度检修", sent.get("task"));
        assertEquals("需停电", sent.get("mark"));
        assertEquals("工单创建成功", toast());
        assertTrue(create.isFinishing());
    }

    @Test
    public void emptyFieldsAreNamedInTurnAndStopTheSend() {
        signIn(false);
        Activity create = open(CreateNewOrderActivity.class, null);
        click(create, R.id.commit);
        // With everything empty the device name fails first; each later commit names the next
        // missing field, in the order device name, time, executor, task.
        assertEquals("请输入设备名称", toast());
        // the device from the code scanner (J23), asked with type 1
        click(create, R.id.scan_code);
        Intent scan = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(ScanQRCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(1, scan.getIntExtra("type", 0));
        shadowOf(create).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("name", "智能塑壳断路器").putExtra("sn", "ZN1021001"));
        click(create, R.id.commit);
        assertEquals("请输入时间", toast());
        type(create, R.id.select_time, "1");
        click(create, R.id.commit);
        assertEquals("请输入执行人", toast());
        type(create, R.id.input_executor_name, "王磊");
        click(create, R.id.commit);
        assertEquals("请输入任务", toast());
        // Three commits have failed so far, and none of them reached the server.
        assertNull(request("openapi/create_m_ticket"));
        type(create, R.id.task, "巡检");
        click(create, R.id.commit);
        // The sn came only from the scanner result, so seeing it here shows the scanned device is
        // the one ordered.
        assertEquals("ZN1021001", request("openapi/create_m_ticket").fields.get("machine_sn"));
    }

    @Test
    public void editSendsTheChangesAndTheDetailReloads() {
        Activity detail = OrderDetailActivityTest.detail(true, 0, 0);
        click(detail, R.id.edit);
        Activity edit = nextForResult(detail);
        assertEquals("编辑工单", text(edit, R.id.tv_title));
        // The form opens holding the order's current values, such as the period 2 that the detail
        // shows as "2天".
        assertEquals("2", text(edit, R.id.select_time));
        type(edit, R.id.input_executor_name, "张伟");
        type(edit, R.id.remarks, "需停电");
        click(edit, R.id.commit);
        Map<String, String> sent = request("openapi/edit_m_ticket").fields;
        assertEquals("M1001", sent.get("ticket_id"));
        assertEquals("ZN1011001", sent.get("machine_sn"));
        assertEquals("3", sent.get("type"));
        assertEquals("1", sent.get("level"));
        assertEquals("张伟", sent.get("staff"));
        // The task was never typed in the edit form, so this value is carried over unchanged from
        // the loaded order.
        assertEquals("排查A相过流原因并复测负载电流", sent.get("task"));
        assertEquals("需停电", sent.get("mark"));
        assertEquals("提交成功", toast());

        // Clearing first means the detail request found below was made by the reload, not by the
        // detail's first opening.
        server.requests.clear();
        answer(detail, edit);
        assertNotNull(request("openapi/m_ticket_detail"));
    }
}

/*
 * Covers three routes into the create and edit screen. A new order made from a detail uploads each
 * picked picture in turn and only then posts the order with the urls joined. Empty fields are
 * reported one at a time, and the device is filled by a result from the device list. An edit sends
 * the ticket's existing pictures without uploading them again. Handing the edit result back makes
 * the detail load its data again.
 */
package cn.melbelia.znpd.ui.main.aftersales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AdapterView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.OrderAreaTest;

import backend.BackendServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** J34: an after-sales order is created from a detail with picked pictures uploaded first, or edited. */
public class CreateAfterSalesOrderActivityTest extends OrderAreaTest {

    @Test
    public void newOrderUploadsEachPictureThenSendsTheirUrls() throws Exception {
        Activity detail = AfterSalesOrderDetailActivityTest.detail(0, 1);
        click(detail, R.id.new_order);
        Activity create = next(detail);
        assertEquals("创建售后工单", text(create, R.id.tv_title));
        assertEquals("贵州黔能电力有限公司", text(create, R.id.customer_name));
        assertEquals("双电源自动转换开关", text(create, R.id.input_device_name));

        AdapterView<?> grid = create.findViewById(R.id.gv_pic);
        clickCell(grid, 0);
        pick(create, pictures(create, 2));
        // Two picked pictures give the grid a count of 3, one more than the number of pictures.
        assertEquals(3, grid.getAdapter().getCount());
        type(create, R.id.select_time, "2");
        type(create, R.id.input_executor_name, "陈强");
        type(create, R.id.task, "控制器返厂检测");
        // Clearing here drops the requests made while opening and loading, so sent holds only what
        // commit caused.
        server.requests.clear();
        click(create, R.id.commit);

        List<String> sent = new ArrayList<>();
        for (BackendServer.Request r : server.requests) {
            // Each upload is labelled with its file name and every other request gets an empty
            // suffix. The list order is the order of sending, so the string below fixes both the
            // uploads and the create coming last.
            sent.add(r.path + " " + (r.path.endsWith("upload") ? r.fields.get("img_file") : ""));
        }
        assertEquals("[openapi/case_image_upload pic1.jpg, openapi/case_image_upload pic2.jpg, openapi/create_s_ticket ]",
                sent.toString());
        Map<String, String> order = request("openapi/create_s_ticket").fields;
        assertTrue(order.get("img_url"), order.get("img_url").matches("http://[^,]+/upload/\\d+_pic1\\.jpg,http://[^,]+/upload/\\d+_pic2\\.jpg,"));
        assertEquals("ZN1012001", order.get("machine_sn"));
        assertEquals("陈强", order.get("staff"));
        assertEquals("工单创建成功", toast());
        assertTrue(create.isFinishing());
    }

    @Test
    public void emptyFieldsAreNamedInTurnAndStopTheSend() {
        signIn(true);
        Activity create = open(CreateAfterSalesOrderActivity.class, null);
        click(create, R.id.commit);
        assertEquals("请输入设备名称", toast());
        click(create, R.id.search);
        // nextForResult keeps the intent that the create screen started, so answer can hand the
        // device list's result back to it. Tapping row 0 sets that result, which fills in the
        // device as ZN1011001.
        Activity devices = nextForResult(create);
        clickRow(devices.findViewById(R.id.rv), 0);
        answer(create, devices);
        click(create, R.id.commit);
        assertEquals("请输入时间", toast());
        type(create, R.id.select_time, "1");
        click(create, R.id.commit);
        assertEquals("请输入执行人", toast());
        type(create, R.id.input_executor_name, "陈强");
        click(create, R.id.commit);
        assertEquals("请输入任务", toast());
        // Until now each commit stopped at the first empty field, in the order device, time,
        // executor, task, so no create request was sent.
        assertNull(request("openapi/create_s_ticket"));
        type(create, R.id.task, "检测");
        click(create, R.id.commit);
        assertEquals("ZN1011001", request("openapi/create_s_ticket").fields.get("machine_sn"));
    }

    @Test
    public void editSendsTheChangesKeepsThePicturesAndTheDetailReloads() {
        Activity detail = AfterSalesOrderDetailActivityTest.detail(0, 0);
        click(detail, R.id.edit);
        Activity edit = nextForResult(detail);
        assertEquals("编辑工单", text(edit, R.id.tv_title));
        type(edit, R.id.select_time, "4");
        click(edit, R.id.commit);
        Map<String, String> sent = request("openapi/edit_s_ticket").fields;
        // There is no upload: the two pictures already on the ticket are sent as their existing
        // urls.
        assertNull(request("openapi/case_image_upload"));
        assertTrue(sent.get("img_url"), sent.get("img_url").matches("http://[^,]+/upload/s2001_1\\.jpg,http://[^,]+/upload/s2001_2\\.jpg,"));
        assertEquals("S2001", sent.get("ticket_id"));
        assertEquals("4", sent.get("period"));
        assertEquals("3", sent.get("type"));
        assertEquals("1", sent.get("level"));
        assertEquals("厂家售后-陈强", sent.get("staff"));
        assertEquals("修改成功", toast());

        // Clearing before answer means the detail request found below must come from the reload
        // after the edit result, not from the first load.
        server.requests.clear();
        answer(detail, edit);
        assertNotNull(request("openapi/s_ticket_detail"));
    }
}

/*
 * The first test starts from a component's detail screen, taps its second and then its fourth row,
 * and gets the repair order. That order is auto-created for the component's serial and then loaded
 * by ticket id. Saving checks the fault note and then the handling note. It uploads the picked
 * picture before the edit request, which carries the joined url, the chosen type and both notes.
 * The other tests open the repair screen directly with an "sn" extra. With an unknown serial no
 * ticket is loaded and saving is refused; with an admin the order is denied.
 */
package cn.melbelia.znpd.ui.main.aftersales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.OrderAreaTest;
import cn.melbelia.znpd.ui.main.devicemanager.DianqiyuanjianDetailActivity;

import java.util.Map;

import org.junit.Test;

/** J35: 厂家报修 on a component opens its auto-created after-sales order; the fault, notes and pictures are sent. */
public class ClientCreateASOrderActivityTest extends OrderAreaTest {

    @Test
    public void repairOrderOfTheComponentIsFilledInAndSent() throws Exception {
        signIn(false);
        Bundle component = new Bundle();
        component.putString("id", "ZN1011001");
        Activity device = open(DianqiyuanjianDetailActivity.class, component);
        clickRow(device.findViewById(R.id.rv_project), 1);
        clickRow(device.findViewById(R.id.rv_project), 3);
        Activity repair = next(device);
        assertEquals(ClientCreateASOrderActivity.class, repair.getClass());
        assertEquals("ZN1011001", request("openapi/cus_auto_ticket").fields.get("machine_sn"));
        assertEquals("S2001", request("openapi/s_ticket_detail").fields.get("ticket_id"));
        assertEquals("智能万能式断路器", text(repair, R.id.equipment_name));
        assertEquals("未处理", text(repair, R.id.state));
        assertEquals(View.GONE, repair.findViewById(R.id.pass).getVisibility());
        assertEquals("过流", text(repair, R.id.sp1));

        click(repair, R.id.edit);
        assertEquals("请输入故障说明", toast());
        type(repair, R.id.et_fault_description, "脱扣器误动作");
        click(repair, R.id.edit);
        assertEquals("请输入处理说明", toast());
        assertNull(request("openapi/edit_cus_ticket"));
        type(repair, R.id.et_ps, "更换脱扣器");
        repair.findViewById(R.id.sp1).performClick();
        // Choosing popup position 4 is what makes type arrive as "5" below.
        shadowOf(repair.getApplication()).getLatestListPopupWindow().performItemClick(4);
        clickCell(repair.findViewById(R.id.gv_pic), 0);
        pick(repair, pictures(repair, 1));

        click(repair, R.id.edit);
        assertEquals("pic1.jpg", request("openapi/case_image_upload").fields.get("img_file"));
        Map<String, String> sent = request("openapi/edit_cus_ticket").fields;
        assertEquals("S2001", sent.get("ticket_id"));
        // task comes from the loaded ticket; no field for it is typed in this test.
        assertEquals("A相过流后脱扣器误动作，申请厂家检测", sent.get("task"));
        // img_url is each uploaded file's url followed by a comma, trailing comma included. The
        // uploaded name has digits and an underscore before pic1.jpg.
        assertTrue(sent.get("img_url"), sent.get("img_url").matches("http://[^,]+/upload/\\d+_pic1\\.jpg,"));
        assertEquals("5", sent.get("type"));
        assertEquals("脱扣器误动作", sent.get("mark"));
        assertEquals("更换脱扣器", sent.get("han_detail"));
        assertEquals("修改成功", toast());
    }

    @Test
    public void anOrderThatDidNotLoadIsNotEdited() {
        signIn(false);
        Bundle component = new Bundle();
        component.putString("sn", "ZN9999999");
        Activity repair = open(ClientCreateASOrderActivity.class, component);
        // For ZN9999999 no ticket detail is requested, so the screen has no ticket to save. edit
        // then shows the load-failure toast even with both notes filled.
        assertNull(request("openapi/s_ticket_detail"));
        type(repair, R.id.et_fault_description, "脱扣器误动作");
        type(repair, R.id.et_ps, "更换脱扣器");
        click(repair, R.id.edit);
        assertEquals("获取信息失败", toast());
        assertNull(request("openapi/edit_cus_ticket"));
    }

    @Test
    public void aManagerDeniesTheRepairOrder() {
        // As admin, tapping no_pass sends denied_s_ticket with S2001, the ticket loaded for
        // ZN1011001.
        signIn(true);
        Bundle component = new Bundle();
        component.putString("sn", "ZN1011001");
        Activity repair = open(ClientCreateASOrderActivity.class, component);
        click(repair, R.id.no_pass);
        assertEquals("S2001", request("openapi/denied_s_ticket").fields.get("ticket_id"));
        assertEquals("操作成功", toast());
    }
}

/*
 * Tests the cabinet detail screen as opened from a room row. The cabinet id B1011 must go to
 * pd_bin_info, and the screen must show the banner URL, header texts, figure tiles and component
 * rows. Tapping a component starts the component screen with its sn, and the alarm tile starts
 * AlarmActivity with type 3 and the cabinet id.
 */
package cn.melbelia.znpd.ui.main.devicemanager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.alarm.AlarmActivity;

import java.util.Arrays;

import org.junit.Test;

/** J14: a cabinet row of the room opens the cabinet (pd_bin_info): banner, figures, components → J15; alarm tile type 3. */
public class PeidianguiDetailActivityTest extends DeviceScreens {

    @Test
    public void cabinetRowOpensTheCabinetWithItsComponents() {
        signIn(true);
        Bundle from = new Bundle();
        from.putString("id", "R101");
        from.putString("name", "1号配电室");
        Activity room = open(PeidianshiDetailActivity.class, from);
        tap(room, "1#进线柜");
        Activity cabinet = next(room);
        // The room row's tap must carry the cabinet id B1011 into the pd_bin_info request.
        assertEquals("B1011", request("openapi/pd_bin_info").fields.get("bin_id"));

        assertEquals(upload("b1011.jpg"), tapBanner(cabinet));
        // Two header texts are joined with a space so one assertion covers both.
        assertEquals("台账编号:GZ-PD-1011 李建国", text(cabinet, R.id.tv_address_1) + " " + text(cabinet, R.id.tv_manager));
        assertEquals(Arrays.asList("进线电压", "10.2kV", "进线电流", "86.5A", "进线温度", "31℃", "变压器温度", "46℃",
                "故障报警汇总", "3", "能效分析", "4120.6kW·h"), texts(cabinet, R.id.rv_menu));
        assertEquals(Arrays.asList("智能万能式断路器", "智能塑壳断路器"), texts(cabinet, R.id.rv_project));

        // The second component is tapped so the id shown is that row's own, ZN1011002, not the
        // first row's.
        tap(cabinet, "智能塑壳断路器");
        Intent component = nextIntent(cabinet);
        assertEquals(DianqiyuanjianDetailActivity.class.getName(), component.getComponent().getClassName());
        assertEquals("ZN1011002", component.getStringExtra("id"));

        tap(cabinet, "故障报警汇总");
        Intent alarms = nextIntent(cabinet);
        assertEquals(AlarmActivity.class.getName(), alarms.getComponent().getClassName());
        // The alarm type is an int extra, and 3 marks the cabinet level, against 4 on the
        // component screen.
        assertEquals(3, alarms.getIntExtra("type", 0));
        assertEquals("B1011", alarms.getStringExtra("id"));
    }
}

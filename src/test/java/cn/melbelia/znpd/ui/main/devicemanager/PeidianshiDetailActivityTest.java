/*
 * Tests the room detail screen as opened from a project's room row. The room id R101 must go to
 * pd_room_info, and the screen must show the banner, four header texts, the figure tiles and the
 * cabinet rows. Tapping the second cabinet starts the cabinet screen with id B1012, and the alarm
 * tile starts AlarmActivity with type 2 and the room id.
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

/** J13: a room row of the project opens the room (pd_room_info): banner, figures, cabinets → J14; alarm tile type 2. */
public class PeidianshiDetailActivityTest extends DeviceScreens {

    @Test
    public void roomRowOpensTheRoomWithItsCabinets() {
        signIn(true);
        Bundle project = new Bundle();
        // The project screen is given its picture URL through img_url along with its id P001.
        project.putString("img_url", upload("p001.jpg"));
        project.putString("id", "P001");
        Activity detail = open(ProjectAddressDetailActivity.class, project);
        tap(detail, "1号配电室");
        Activity room = next(detail);
        assertEquals("R101", request("openapi/pd_room_info").fields.get("room_id"));

        assertEquals(upload("r101.jpg"), tapBanner(room));
        // Four header texts are joined with spaces so a single assertion checks them all in order.
        assertEquals("楼层位置:B1层东侧 配电等级：10kV 运行时间：2019-06-18 李建国",
                text(room, R.id.tv_address_1) + " " + text(room, R.id.tv_address_2) + " "
                        + text(room, R.id.tv_time) + " " + text(room, R.id.tv_manager));
        assertEquals(Arrays.asList("室内温度", "24℃", "室内湿度", "52%", "配电柜数量", "2", "污染等级", "一级",
                "故障报警汇总", "4", "能耗统计", "7350.2kW·h"), texts(room, R.id.rv_menu));
        assertEquals(Arrays.asList("1#进线柜", "2#双电源柜"), texts(room, R.id.rv_project));

        tap(room, "2#双电源柜");
        Intent cabinet = nextIntent(room);
        assertEquals(PeidianguiDetailActivity.class.getName(), cabinet.getComponent().getClassName());
        // The second cabinet row is tapped so the id must be that row's own, B1012.
        assertEquals("B1012", cabinet.getStringExtra("id"));

        tap(room, "故障报警汇总");
        Intent alarms = nextIntent(room);
        assertEquals(AlarmActivity.class.getName(), alarms.getComponent().getClassName());
        // Type 2 marks the room level: 1 is the project, 3 the cabinet and 4 the component.
        assertEquals(2, alarms.getIntExtra("type", 0));
        assertEquals("R101", alarms.getStringExtra("id"));
    }
}

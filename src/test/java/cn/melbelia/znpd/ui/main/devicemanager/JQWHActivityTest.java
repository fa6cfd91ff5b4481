package cn.melbelia.znpd.ui.main.devicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.alarm.AlarmDetailActivity;

import java.util.Map;

import org.junit.Test;

/** J19: 近期维护 of a component lists the device's alarms (EVENT_API alarm list, type 4, its sn); a row opens J26. */
public class JQWHActivityTest extends DeviceScreens {

    @Test
    public void recentMaintenanceListsTheDeviceAlarmsAndOpensOne() {
        signIn(true);
        Bundle from = new Bundle();
        from.putString("id", "ZN1011001");
        Activity device = open(DianqiyuanjianDetailActivity.class, from);
        tap(device, "近期维护");
        Activity maintenance = next(device);
        Map<String, String> asked = request("openapi/get_alarm_list").fields;
        assertEquals("4 ZN1011001 ", asked.get("type") + " " + asked.get("id") + " " + asked.get("alarm_time"));
        assertEquals("近期维护", text(maintenance, R.id.tv_title));
        assertTrue(texts(maintenance, R.id.rv).toString(), texts(maintenance, R.id.rv).containsAll(java.util.Arrays.asList(
                "过流", "2026-12-11 09:21:35", "欠压", "温度过高", "2026-12-08 22:47:03")));

        tap(maintenance, "2026-12-08 22:47:03");
        Activity alarm = next(maintenance);
        assertEquals(AlarmDetailActivity.class, alarm.getClass());
        assertEquals("A0003", request("openapi/get_alarm_detail").fields.get("alarm_id"));
    }
}

/*
 * Tests that the component's 近期维护 tile opens an alarm list asked with type 4 and the component's
 * sn. The list shows each alarm's device, time, kind and project, and tapping a row opens that
 * alarm's detail through get_alarm_detail.
 */
package cn.melbelia.znpd.ui.main.devicemanager;

import static org.junit.Assert.assertEquals;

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
        // The trailing space means alarm_time must be sent as an empty string. A field left out
        // would give "4 ZN1011001 null" and fail.
        assertEquals("4 ZN1011001 ", asked.get("type") + " " + asked.get("id") + " " + asked.get("alarm_time"));
        assertEquals("近期维护", text(maintenance, R.id.tv_title));
        assertEquals(java.util.Arrays.asList("智能万能式断路器", "2026-12-11 09:21:35", "过流", "贵阳观山湖数据中心",
                "智能万能式断路器", "2026-11-26 11:02:44", "漏电", "贵阳观山湖数据中心"), texts(maintenance, R.id.rv));

        // The row is tapped by its time text, and A0006 is the id the backend holds for that
        // second alarm.
        tap(maintenance, "2026-11-26 11:02:44");
        Activity alarm = next(maintenance);
        assertEquals(AlarmDetailActivity.class, alarm.getClass());
        assertEquals("A0006", request("openapi/get_alarm_detail").fields.get("alarm_id"));
    }
}

/*
 * Checks the alarm detail screen. Opened from a handled row, it requests the alarm by id and fills
 * its fields from the answer. It picks an icon and a header background by level and handled state,
 * and it shows the ticket row. Its header, history and order buttons each start a screen with ids
 * taken from that answer. A second test covers other levels, an alarm without a ticket, and an id
 * the backend does not know.
 */
package cn.melbelia.znpd.ui.main.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.devicemanager.DeviceStatusActivity;
import cn.melbelia.znpd.ui.main.devicemanager.DianqiyuanjianDetailActivity;
import cn.melbelia.znpd.ui.main.workorder.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J26: the alarm detail shows get_alarm_detail's answer and leads to the device, its status and the work order. */
public class AlarmDetailActivityTest extends AlarmScreens {

    /**
     * Taps a view by id, lets pending work run and returns the intent the activity started next;
     * the missing-alarm case expects null when nothing was started.
     */
    private static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
        return nextIntent(a);
    }

    @Test
    public void handledRowShowsItsAlarmGrayAndLeadsOn() {
        signIn(true);
        AlarmActivity alarms = open(AlarmActivity.class, null);
        // The first handled row is A0003, a level 1 alarm with a ticket.
        tab(alarms, 1).getChildAt(0).performClick();
        Activity detail = next(alarms);

        assertEquals("A0003", request("openapi/get_alarm_detail").fields.get("alarm_id"));
        assertEquals("告警详情", text(detail, R.id.tv_title));
        assertEquals("温度过高", text(detail, R.id.alarm_type));
        assertEquals("2026-12-08 22:47:03", text(detail, R.id.alarm_time_small));
        assertEquals("智能万能式断路器", text(detail, R.id.equipment_name));
        assertEquals("1#进线柜", text(detail, R.id.pdc));
        assertEquals("主配电室", text(detail, R.id.pdr));
        assertEquals("深圳南山科技园配电站", text(detail, R.id.location));
        // level 1, handled: the gray high-level icon
        assertEquals(R.mipmap.icon_h_ed, shadowOf(((ImageView) detail.findViewById(R.id.alarm_image)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.shape_r16_gray, shadowOf(detail.findViewById(R.id.head_layout).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_ticket).getVisibility());

        // The header opens the component detail keyed by the answer's device sn; history passes
        // the sn, the alarm id and a title; order passes the ticket's orderId.
        Intent device = tap(detail, R.id.head_layout);
        assertEquals(DianqiyuanjianDetailActivity.class.getName(), device.getComponent().getClassName());
        assertEquals("ZN2011001", device.getStringExtra("id"));
        Intent status = tap(detail, R.id.history);
        assertEquals(DeviceStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("ZN2011001", status.getStringExtra("sn"));
        assertEquals("A0003", status.getStringExtra("id"));
        assertEquals("历史记录", status.getStringExtra("title"));
        Intent order = tap(detail, R.id.order);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("M1003", order.getStringExtra("orderId"));
    }

    @Test
    public void levelColoursTicketRowAndAMissingAlarm() {
        signIn(false);
        Bundle b = new Bundle();
        b.putString("mAlarmId", "A0002"); // level 2, unhandled, no ticket
        // Status is given here; the next case leaves it out.
        b.putInt("status", 0);
        Activity detail = open(AlarmDetailActivity.class, b);
        assertEquals(R.mipmap.icon_m, shadowOf(((ImageView) detail.findViewById(R.id.alarm_image)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.shape_r16_orange, shadowOf(detail.findViewById(R.id.head_layout).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_ticket).getVisibility());

        // A fresh Bundle carries no status, yet the icon and background still follow level 3.
        b = new Bundle();
        b.putString("mAlarmId", "A0004"); // level 3, handled, opened from the search without a status
        detail = open(AlarmDetailActivity.class, b);
        assertEquals(R.mipmap.icon_l, shadowOf(((ImageView) detail.findViewById(R.id.alarm_image)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.shape_r16_yellow, shadowOf(detail.findViewById(R.id.head_layout).getBackground()).getCreatedFromResId());

        // The same Bundle now holds an unknown id: the screen toasts and a header tap starts
        // nothing.
        b.putString("mAlarmId", "A9999");
        detail = open(AlarmDetailActivity.class, b);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertNull(tap(detail, R.id.head_layout));
    }
}

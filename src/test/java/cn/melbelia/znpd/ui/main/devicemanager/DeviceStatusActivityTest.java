/*
 * Tests the component status screen, both as opened from the component's 设备状态 tile and from an
 * alarm's 历史记录 row. It checks the tab strip, the fields each request carries and the rows the tabs
 * show. It also checks when requests are repeated: machine_pram every 5000 ms, alarm_log_pram only
 * once, and none at all once the screen is destroyed. The helpers share the backend's
 * server.requests list, and later() moves the main looper's clock forward so the polling timers
 * fire without real waiting.
 */
package cn.melbelia.znpd.ui.main.devicemanager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.alarm.AlarmDetailActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * J17: 设备状态 of a component shows machine_pram in the tabs 参数/状态 and asks again every 5 s, showing each
 * answer; opened from an alarm (历史记录) it asks alarm_log_pram once and the 状态 tab shows the alarm's parameters.
 */
public class DeviceStatusActivityTest extends DeviceScreens {

    /**
     * Counts only requests whose path equals this one exactly. It locks server.requests, the same
     * lock closedWhileAskingItAsksNoMore holds to keep the backend from answering, so the list is
     * read whole.
     */
    private static int count(String path) {
        int n = 0;
        synchronized (server.requests) {
            for (int i = 0; i < server.requests.size(); i++) {
                n += server.requests.get(i).path.equals(path) ? 1 : 0;
            }
        }
        return n;
    }

    /** Waits until the tabs 参数 and 状态 show these rows (参数 from its start, as far as it is laid out). */
    private static void shows(final Activity status, final String param, final String state) throws Exception {
        try {
            // The texts are read again on each check of the condition, so each new answer from the
            // pager shows up as it lands.
            waitUntil(() -> texts(status, R.id.vp).toString().startsWith(param)
                    && texts(status, R.id.vp).toString().endsWith(state));
        } catch (AssertionError e) {
            // If the wait runs out, the joined param + "..." + state can never equal the real
            // text, so this always fails. Its message puts the expected rows beside the rows
            // actually shown.
            assertEquals(param + "..." + state, texts(status, R.id.vp).toString());
        }
    }

    private static void later(long ms) {
        // idleFor advances the paused main looper by ms and runs what falls due in that time, such
        // as a 5 s poll. settle() then lets the work those tasks started finish.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    private static ActivityController<DeviceStatusActivity> status(String sn) {
        // Builds the screen straight from an intent carrying only sn, without going through the
        // component screen. setup() takes it through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceStatusActivity.class).putExtra("sn", sn);
        ActivityController<DeviceStatusActivity> status = Robolectric.buildActivity(DeviceStatusActivity.class, intent).setup();
        settle();
        return status;
    }

    /** Shows this tab over the status screen, as the pager shows its pages, once its first answer is in. */
    private static Fragment host(ActivityController<DeviceStatusActivity> status, Fragment tab) {
        // commitNow adds the tab synchronously, so its view exists on return. android.R.id.content
        // lays it over the activity's own views.
        status.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        return tab;
    }

    @Test
    public void componentStatusShowsTheParametersAndAsksEveryFiveSeconds() throws Exception {
        signIn(true);
        Bundle from = new Bundle();
        from.putString("id", "ZN1011001");
        Activity device = open(DianqiyuanjianDetailActivity.class, from);
        tap(device, "设备状态");
        final Activity status = next(device);
        assertEquals("[参数, 状态]", texts(status, R.id.sl).toString());
        assertEquals("ZN1011001", request("openapi/machine_pram").fields.get("machine_sn"));
        shows(status, "[电压, 电流, 频率, 50.01Hz, 电压不平衡率, 0.4%, 电流不平衡率, 1.6%, 功率, 相序, 正序, 功率因素, ",
                "运行时长, 26315h, 合分闸次数, 148次, 故障分闸次数, 3次, 通信状态, 正常, 故障状态, 无故障, 触头磨损, 12%]");

        // 4900 ms in, only the first ask has gone out. The next 100 ms reach 4900 + 100 = 5000,
        // and the second ask follows, so the period is exactly 5 s.
        later(4900);
        assertEquals(1, count("openapi/machine_pram"));
        later(100);
        assertEquals(2, count("openapi/machine_pram"));

        // a later answer shows in the tabs on the next ask
        backend(sample()
                .replace("50.01Hz", "49.97Hz").replace("26315h", "26316h"));
        // The finally block restores the plain sample even when an assertion fails, so whatever
        // runs next gets the usual answers.
        try {
            later(5000);
            shows(status, "[电压, 电流, 频率, 49.97Hz, ", "运行时长, 26316h, 合分闸次数, 148次, 故障分闸次数, 3次, "
                    + "通信状态, 正常, 故障状态, 无故障, 触头磨损, 12%]");
        } finally {
            backend(sample());
        }
    }

    @Test
    public void openedFromAnAlarmItShowsTheAlarmParametersOnce() throws Exception {
        signIn(true);
        Bundle from = new Bundle();
        from.putString("mAlarmId", "A0001");
        Activity alarm = open(AlarmDetailActivity.class, from);
        tap(alarm, "历史记录");
        final Activity status = next(alarm);
        assertEquals("历史记录", text(status, R.id.tv_title));
        assertEquals("A0001", request("openapi/alarm_log_pram").fields.get("alarm_id"));
        shows(status, "[电压, 电流, 频率, 50.01Hz, ", "告警类型, 过流, 告警时间, 2026-12-11 09:21:35, 告警时电流, 告警时温度, 40℃]");

        // 6000 ms is past one 5 s period. Still only the single alarm_log_pram ask exists and no
        // machine_pram ask, so alarm mode does not poll.
        later(6000);
        assertEquals(1, count("openapi/alarm_log_pram"));
        assertEquals(0, count("openapi/machine_pram"));
    }

    @Test
    public void closedWhileAskingItAsksNoMore() {
        signIn(true);
        ActivityController<DeviceStatusActivity> status = status("ZN1011001");
        // Every fragment that is not the parameter tab is cast to the status tab, so at this point
        // the manager must hold only these two kinds.
        for (Fragment tab : status.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof DeviceStatusParamFragment) {
                ((DeviceStatusParamFragment) tab).onRetry();   // a retry starts the tab's own polling
            } else {
                ((DeviceStatusStatusFragment) tab).onRetry();
            }
        }
        // The HZ and SD tabs are hosted as well, so their own polling is covered by the count
        // below.
        host(status, DeviceStatusHZFragment.newInstance("ZN1011001", "2"));
        host(status, DeviceStatusSDFragment.newInstance("ZN1011001", "1"));
        // With the lock held, 5 s pass, so every poller sends its next ask and none is answered
        // before the screen is destroyed.
        synchronized (server.requests) {   // the backend holds its answers meanwhile
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
            status.pause().stop().destroy();   // while every ask is on its way
        }
        settle();
        // The count is taken after settling, so answers that were held back are already in. 20 s
        // then covers four more 5 s periods, and an equal count means no tab asked again.
        int asked = server.requests.size();
        later(20000);
        assertEquals(asked, server.requests.size());
    }

    @Test
    public void bypassRowsOfADualPowerDeviceShowTheirState() {
        signIn(true);
        ActivityController<DeviceStatusActivity> status = status("ZN1012001");
        // Both kinds of tab are built for the dual-power device ZN1012001, and each has its 旁路状态
        // section opened by a tap.
        for (Fragment tab : new Fragment[]{DeviceStatusHZFragment.newInstance("ZN1012001", "1"),
                DeviceStatusSDFragment.newInstance("ZN1012001", "1")}) {
            tap(host(status, tab).getView(), "旁路状态");
            // The greedy leading .* keeps only the last 旁路状态 heading through 抽出状态. For example,
            // "…, 旁路状态, Ⅰ电源旁路, 断开, Ⅱ电源旁路, 断开, 抽出状态, …" becomes the expected middle. The class name
            // in the message tells which tab failed.
            assertEquals(tab.getClass().getSimpleName(), "旁路状态, Ⅰ电源旁路, 断开, Ⅱ电源旁路, 断开, 抽出状态",
                    texts(tab.getView()).toString().replaceAll(".*, (旁路状态.*抽出状态).*", "$1"));
        }
    }
}

/*
 * Checks the energy status screen's two tabs against the test backend. The real-time tab loads the
 * first project's consumption and asks again every five seconds while the screen lives. The
 * history tab draws four line charts for a chosen period. Both tabs chain their spinners: project
 * reloads rooms, room reloads cabinets, and every change re-sends the consumption request with
 * only the filters still set. Static helpers turn chart lines, axes and spinner items into strings
 * so a whole chart compares in one assertion.
 */
package cn.melbelia.znpd.ui.main.effanaly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.melbelia.znpd.R;

import java.time.Duration;
import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J37 energy status: the real-time tab (polled) and the history tab. */
public class EnergyStatusActivityTest extends ChartScreens {

    @Test
    public void realTimeTabShowsTheConsumptionOfTheFirstProject() {
        signIn(true);
        EnergyStatusActivity status = (EnergyStatusActivity) click(open(EfficiencyAnalysisActivity.class, null), R.id.ll_1);
        EnergyTimeFragment now = tab(status, EnergyTimeFragment.class);
        // These project spinners list just the two project names, so index 0 is P001 and index 1
        // is P002, unlike the statistics tabs where index 0 means no project.
        assertEquals("P001", request("openapi/current_p_consumption").fields.get("pj_id"));
        assertEquals("实时能耗：1256.8kW·h 1256.8kW·h 电压等级：10kV 变压器数量：2 实时电流：356.2A 245.6kW 38.2kvar 248.5kVA",
                String.join(" ", text(now.mTvSsnh1), text(now.mTvSsnh2), text(now.mTvDydj), text(now.mTvByqsl),
                        text(now.mTvSsdl), text(now.mTvYggl), text(now.mTvWggl), text(now.mTvSzgl)));
        assertEquals("[1380.5=1380.5@85B74F] [1256.8=1256.8@2883FF]", columns(now.mChart1.getColumnChartData()));
        // Progress colour and current value come from the gauge view; mCurrentValue is private and
        // is read by reflection through get().
        assertEquals(0xffff1c1c, now.mV1.mProgressColor);
        assertEquals(60f, (float) get(now.mV1, "mCurrentValue"), 0f);
        assertEquals("[贵阳观山湖数据中心, 深圳南山科技园配电站]", items(now.mSp2));
    }

    @Test
    public void realTimeRoomsFollowThePickedProject() {
        signIn(true);
        EnergyTimeFragment now = tab(open(EnergyStatusActivity.class, null), EnergyTimeFragment.class);
        pick(now.mSp2, 1);
        assertEquals("P002", request("openapi/get_room_list").fields.get("pj_id"));
        assertEquals("{token=tk-admin-7f3a9c, pj_id=P002}", request("openapi/current_p_consumption").fields.toString());
        assertEquals("[配电室, 主配电室]", items(now.mSp3));
        pick(now.mSp3, 1);
        assertEquals("R201", request("openapi/get_bin_list").fields.get("room_id"));
        assertEquals("R201", request("openapi/current_p_consumption").fields.get("room_id"));
        pick(now.mSp4, 1);
        assertEquals("B2011", request("openapi/current_p_consumption").fields.get("bin_id"));
        // Going back to the first project sends the request with pj_id alone, dropping the room
        // and cabinet chosen under P002.
        pick(now.mSp2, 0);
        assertEquals("P001", request("openapi/get_room_list").fields.get("pj_id"));
        assertEquals("{token=tk-admin-7f3a9c, pj_id=P001}", request("openapi/current_p_consumption").fields.toString());
        assertEquals("[配电室, 1号配电室, 2号配电室]", items(now.mSp3));
        // a new room drops the previous room's cabinet
        pick(now.mSp3, 1);
        pick(now.mSp4, 1);
        pick(now.mSp3, 2);
        assertEquals("{token=tk-admin-7f3a9c, pj_id=P001, room_id=R102}", request("openapi/current_p_consumption").fields.toString());
    }

    @Test
    public void historyTabDrawsFourLineChartsOfThePickedPeriod() {
        signIn(true);
        EnergyHistoryFragment history = tab(open(EnergyStatusActivity.class, null), EnergyHistoryFragment.class);
        assertEquals("{token=tk-admin-7f3a9c, pj_id=P001, period=1}", request("openapi/p_consumption_log").fields.toString());
        LineChartData ec = history.mChart1.getLineChartData();
        // The first line is drawn in 2883FF with twelve hourly values between zero points at x = 0
        // and x = 13; the axis labels only the hours and the viewport ends at 12.
        assertEquals("2883FF 0=0 1=550 2=430 3=580 4=460 5=610 6=490 7=640 8=520 9=400 10=550 11=430 12=580 13=0",
                line(ec.getLines().get(0)));
        assertEquals("1时 2时 3时 4时 5时 6时 7时 8时 9时 10时 11时 12时", axis(ec));
        assertEquals(1, history.mChart2.getLineChartData().getLines().size());
        assertEquals("2883FF 0=0 1=255", line(history.mChart2.getLineChartData().getLines().get(0)).substring(0, 16));
        List<Line> u = history.mChart3.getLineChartData().getLines();
        // The three lines of the third and fourth charts take their colours in order: the second
        // line here is 85B74F and the third line of chart four is FF0000.
        assertEquals("85B74F 0=0 1=230.5", line(u.get(1)).substring(0, 18));
        assertEquals("FF0000 0=0 1=91", line(history.mChart4.getLineChartData().getLines().get(2)).substring(0, 15));
        assertEquals(3, u.size());
        assertEquals(12f, history.mChart1.getCurrentViewport().right, 0f);

        // The period spinner sends its index plus one, and each period relabels the axis: plain
        // numbers 1 to 12 for period 2 with chart four's viewport ending at 5, and month names for
        // period 3.
        pick(history.mSp5, 1);
        assertEquals("2", request("openapi/p_consumption_log").fields.get("period"));
        assertEquals("1 2 3 4 5 6 7 8 9 10 11 12", axis(history.mChart3.getLineChartData()));
        assertEquals(5f, history.mChart4.getCurrentViewport().right, 0f);
        pick(history.mSp5, 2);
        assertEquals("3", request("openapi/p_consumption_log").fields.get("period"));
        assertEquals("1月 2月", axis(history.mChart2.getLineChartData()).substring(0, 5));

        pick(history.mSp2, 1);
        assertEquals("P002", request("openapi/get_room_list").fields.get("pj_id"));
        assertEquals("P002", request("openapi/p_consumption_log").fields.get("pj_id"));
        pick(history.mSp3, 1);
        assertEquals("R201", request("openapi/get_bin_list").fields.get("room_id"));
        assertEquals("R201", request("openapi/p_consumption_log").fields.get("room_id"));
        pick(history.mSp4, 1);
        assertEquals("B2011", request("openapi/p_consumption_log").fields.get("bin_id"));
        // clearing the room clears the cabinet, for the first project too
        pick(history.mSp2, 0);
        pick(history.mSp3, 1);
        pick(history.mSp4, 1);
        pick(history.mSp3, 0);
        assertEquals("{token=tk-admin-7f3a9c, pj_id=P001, period=3}", request("openapi/p_consumption_log").fields.toString());
        // so does a new room
        pick(history.mSp3, 1);
        pick(history.mSp4, 1);
        pick(history.mSp3, 2);
        assertEquals("{token=tk-admin-7f3a9c, pj_id=P001, room_id=R102, period=3}", request("openapi/p_consumption_log").fields.toString());
    }

    @Test
    public void bothTabsStandWithNoProjectAndNoFirstVoltage() throws Exception {
        // Only the three current series are answered, with no other series, and the project list
        // is empty; the history tab must still send its request without pj_id and draw three lines
        // on the fourth chart.
        answering("openapi/get_project_list", "[]",
                "openapi/p_consumption_log", "{ia_data: {1: 1}, ib_data: {1: 2}, ic_data: {1: 3}}");
        try {
            signIn(true);
            EnergyHistoryFragment history = tab(open(EnergyStatusActivity.class, null), EnergyHistoryFragment.class);
            pick(history.mSp5, 1);
            assertEquals("{token=tk-admin-7f3a9c, period=2}", request("openapi/p_consumption_log").fields.toString());
            assertEquals(3, history.mChart4.getLineChartData().getLines().size());
        } finally {
            answering();
        }
    }

    /**
     * Renders a line as its colour in hex followed by one x=y pair per point, in point order;
     * num() drops a zero fraction, so 550.0 reads 550 while 230.5 stays 230.5.
     */
    static String line(Line line) {
        StringBuilder s = new StringBuilder(hex(line.getColor()));
        for (PointValue p : line.getValues()) {
            s.append(" ").append(num(p.getX())).append("=").append(num(p.getY()));
        }
        return s.toString();
    }

    /**
     * Joins the bottom axis labels with single spaces and no leading space.
     */
    static String axis(LineChartData data) {
        StringBuilder s = new StringBuilder();
        for (lecho.lib.hellocharts.model.AxisValue v : data.getAxisXBottom().getValues()) {
            s.append(s.length() > 0 ? " " : "").append(v.getLabelAsChars());
        }
        return s.toString();
    }

    /**
     * Compares the float with its int truncation: if they are equal the value is whole and is
     * printed without the trailing .0.
     */
    static String num(float f) {
        return f == (int) f ? String.valueOf((int) f) : String.valueOf(f);
    }

    /**
     * Reads the spinner's private item list by reflection and prints it in list order.
     */
    static String items(com.jaredrummler.materialspinner.MaterialSpinner sp) {
        return get(sp, "mItems").toString();
    }

    @Test
    public void realTimeTabAsksAgainEveryFiveSecondsWhileItLives() {
        signIn(true);
        // setup() runs the activity through create, start and resume, and the controller is kept
        // so the test can later pause, stop and destroy it.
        ActivityController<EnergyStatusActivity> controller = Robolectric.buildActivity(EnergyStatusActivity.class).setup();
        settle();
        int first = count("openapi/current_p_consumption");
        // 4900 ms after the first request nothing more has been asked; the next 100 ms reach the
        // five-second mark and exactly one more request is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        settle();
        assertEquals(first, count("openapi/current_p_consumption"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
        assertEquals(first + 1, count("openapi/current_p_consumption"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        assertEquals(first + 2, count("openapi/current_p_consumption"));
        // closed while an ask is on its way
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The idle just above sent the third ask; after the screen is destroyed, twenty more
        // seconds, four intervals, bring no further request.
        controller.pause().stop().destroy();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        settle();
        assertEquals(first + 3, count("openapi/current_p_consumption"));
    }

    /**
     * Counts every recorded request to exactly this path since the list was last cleared,
     * iterating while holding the list's monitor.
     */
    static int count(String path) {
        int n = 0;
        synchronized (server.requests) {
            for (backend.BackendServer.Request r : server.requests) {
                n += r.path.equals(path) ? 1 : 0;
            }
        }
        return n;
    }
}

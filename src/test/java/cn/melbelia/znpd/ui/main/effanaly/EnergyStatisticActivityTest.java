/*
 * Drives the energy statistics screen through its three tabs under Robolectric. For each tab it
 * checks the request sent to the test backend and the chart and legend built from the answer.
 * Spinner picks feed the next request: a project pick reloads rooms, a room pick reloads cabinets,
 * and each change re-sends the tab's report with only the filters still chosen. The area tab also
 * guards its date range, and the proportion tab must still load when the project list comes back
 * empty.
 */
package cn.melbelia.znpd.ui.main.effanaly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.melbelia.znpd.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.Column;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J38 energy statistics: area report with its dates, contrast columns, proportion pie. */
public class EnergyStatisticActivityTest extends ChartScreens {

    @Test
    public void statisticsTabsChartTheirReports() {
        signIn(true);
        EnergyStatisticActivity statistic = (EnergyStatisticActivity) click(open(EfficiencyAnalysisActivity.class, null), R.id.ll_2);
        assertEquals("能耗统计", title(statistic));
        // The default range runs from one month before today to today, both in yyyy-MM-dd, so the
        // expected field string is rebuilt from the clock when the assertion runs.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.MONTH, -1);
        assertEquals("{token=tk-admin-7f3a9c, start_time=" + day.format(monthAgo.getTime()) + ", end_time="
                + day.format(Calendar.getInstance().getTime()) + "}", request("openapi/pc_area_report").fields.toString());
        EnergyAreaFragment area = tab(statistic, EnergyAreaFragment.class);
        // Each area column holds a single value drawn in 2883FF, one column per room.
        assertEquals("1号配电室[-=7350.2@2883FF] 2号配电室[-=5218.3@2883FF] 主配电室[-=6320.8@2883FF]",
                columns(area.mChart.getColumnChartData()));

        EnergyDuibiFragment contrast = tab(statistic, EnergyDuibiFragment.class);
        assertEquals("{token=tk-admin-7f3a9c, period=1}", request("openapi/pc_contrast_report").fields.toString());
        List<Column> columns = contrast.mChart.getColumnChartData().getColumns();
        // The two series colours are read from the first column and replaced by A and B, so the
        // check fixes the values and their order but not the palette; the legend must use those
        // same two colours, one per room.
        String first = hex(columns.get(0).getValues().get(0).getColor());
        String second = hex(columns.get(0).getValues().get(1).getColor());
        assertEquals("1时[721.0=721.0@A,488.0=488.0@B] 2时[647.0=647.0@A,546.0=546.0@B] 3时[758.0=758.0@A,459.0=459.0@B] "
                        + "4时[684.0=684.0@A,517.0=517.0@B] 5时[610.0=610.0@A,430.0=430.0@B] 6时[721.0=721.0@A,488.0=488.0@B]",
                columns(contrast.mChart.getColumnChartData()).replace(first, "A").replace(second, "B"));
        assertEquals(Arrays.asList("1号配电室||" + first, "2号配电室||" + second), legend(contrast.mRv));

        showTab(statistic.mSl, 2);
        EnergyZhanBiFragment share = tab(statistic, EnergyZhanBiFragment.class);
        assertEquals("{token=tk-admin-7f3a9c, period=1}", request("openapi/pc_proportion_report").fields.toString());
        // Each slice label is its share of the total to one decimal: the four values sum to
        // 12568.5, so 1860.4 / 12568.5 ≈ 0.148 gives 14.8% and 4215.7 / 12568.5 ≈ 0.335 gives
        // 33.5%.
        assertEquals("14.8%=1860.4@2883FF 33.5%=4215.7@85B74F 31.2%=3920.1@FF0000 20.5%=2572.3@0000FF",
                slices(share.mChart.getPieChartData().getValues()));
        assertEquals(Arrays.asList("照明|1860.4kW·h|2883FF", "空调|4215.7kW·h|85B74F", "动力|3920.1kW·h|FF0000",
                "IT设备|2572.3kW·h|0000FF"), legend(share.mRv));
    }

    @Test
    public void areaReportFollowsItsDatesAndPlaces() {
        signIn(true);
        EnergyAreaFragment area = tab(open(EnergyStatisticActivity.class, null), EnergyAreaFragment.class);
        String end = request("openapi/pc_area_report").fields.get("end_time");
        // A year after today's end date puts the first picked start date after the end, which the
        // screen must reject with a toast and no request.
        int year = Integer.parseInt(end.substring(0, 4)) + 1;
        area.mTv1.performClick();
        server.requests.clear();
        pickDate(year, 3, 1);
        assertEquals("时间范围错误", ShadowToast.getTextOfLatestToast());
        assertNull(request("openapi/pc_area_report"));
        area.mTv2.performClick();
        // Moving the end date past that start makes the range valid again, and the request carries
        // both picked dates.
        pickDate(year, 4, 2);
        assertEquals(year + "-03-01 " + year + "-04-02", request("openapi/pc_area_report").fields.get("start_time") + " "
                + request("openapi/pc_area_report").fields.get("end_time"));
        area.mTv1.performClick();
        pickDate(year - 2, 1, 9);
        assertEquals(year - 2 + "-01-09", request("openapi/pc_area_report").fields.get("start_time"));

        // In these tabs spinner index 0 leaves the project out, index 1 is P001 and index 2 is
        // P002; a pick reloads that project's rooms before the report is sent again.
        pick(area.mSp1, 2);
        assertEquals("P002", request("openapi/get_room_list").fields.get("pj_id"));
        assertEquals("P002", request("openapi/pc_area_report").fields.get("pj_id"));
        pick(area.mSp2, 1);
        assertEquals("R201", request("openapi/pc_area_report").fields.get("room_id"));
    }

    @Test
    public void contrastAndShareFollowTheirFilters() {
        signIn(true);
        EnergyStatisticActivity statistic = open(EnergyStatisticActivity.class, null);
        EnergyDuibiFragment contrast = tab(statistic, EnergyDuibiFragment.class);
        pick(contrast.mSp1, 1);
        pick(contrast.mSp2, 2);
        // Room index 2 is R102, and picking it reloads the cabinet list for that room.
        assertEquals("R102", request("openapi/get_bin_list").fields.get("room_id"));
        pick(contrast.mSp3, 1);
        pick(contrast.mSp4, 1);
        // Period is the spinner index plus one, so index 1 sends period 2, whose columns are
        // labelled by day and whose viewport ends at x = 3.
        assertEquals("{token=tk-admin-7f3a9c, pj_id=P001, room_id=R102, bin_id=B1021, period=2}",
                request("openapi/pc_contrast_report").fields.toString());
        assertEquals("1日[", columns(contrast.mChart.getColumnChartData()).substring(0, 3));
        assertEquals(3f, contrast.mChart.getCurrentViewport().right, 0f);
        // Changing the project drops the room and cabinet chosen under the old one, leaving only
        // pj_id and period.
        pick(contrast.mSp1, 2);
        assertEquals("{token=tk-admin-7f3a9c, pj_id=P002, period=2}", request("openapi/pc_contrast_report").fields.toString());

        showTab(statistic.mSl, 2);
        EnergyZhanBiFragment share = tab(statistic, EnergyZhanBiFragment.class);
        pick(share.mSp1, 2);
        assertEquals("P002", request("openapi/get_room_list").fields.get("pj_id"));
        pick(share.mSp2, 1);
        pick(share.mSp4, 2);
        assertEquals("{token=tk-admin-7f3a9c, pj_id=P002, room_id=R201, period=3}",
                request("openapi/pc_proportion_report").fields.toString());
        // a fifth category takes the first colour again
        assertEquals("其他|560.0kW·h|2883FF", legend(share.mRv).get(4));
    }

    @Test
    public void shareTabStandsWithNoProject() throws Exception {
        // The project list answers as an empty array; the proportion tab must still send its
        // unfiltered default request.
        answering("openapi/get_project_list", "[]");
        try {
            signIn(true);
            showTab(open(EnergyStatisticActivity.class, null).mSl, 2);
            assertEquals("{token=tk-admin-7f3a9c, period=1}", request("openapi/pc_proportion_report").fields.toString());
        } finally {
            // Runs in finally so the answer override is undone even when an assertion fails.
            answering();
        }
    }
}

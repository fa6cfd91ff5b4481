/*
 * Opens the efficiency analysis screen and checks its three tabs: year-on-year columns, stacked
 * fee columns and a line-and-column combo. Each tab is checked against the request it sends and
 * the chart drawn from the test backend's answer. Project, room and period spinners narrow each
 * tab's request, and the period also renames the year-on-year labels. The tabs must still send
 * plain period-1 requests when the project list is empty or fails to arrive.
 */
package cn.melbelia.znpd.ui.main.effanaly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.melbelia.znpd.R;

import lecho.lib.hellocharts.model.ComboLineColumnChartData;

import org.junit.Test;

/** J39 efficiency: year-on-year columns, stacked fee columns, consumption/production combo. */
public class XLAnalysisActivityTest extends ChartScreens {

    @Test
    public void efficiencyTabsChartTheirAnalyses() {
        signIn(true);
        XLAnalysisActivity analysis = (XLAnalysisActivity) click(open(EfficiencyAnalysisActivity.class, null), R.id.ll_3);
        assertEquals("效率分析", title(analysis));
        TongbiFragment yoy = tab(analysis, TongbiFragment.class);
        assertEquals("{token=tk-admin-7f3a9c, period=1}", request("openapi/pc_analyze").fields.toString());
        // Each room gets two columns: the current value in 2883FF and the earlier one in 85B74F.
        assertEquals("1号配电室[7350.2=7350.2@2883FF,6988.4=6988.4@85B74F] 2号配电室[5218.3=5218.3@2883FF,5432.0=5432.0@85B74F] "
                + "主配电室[6320.8=6320.8@2883FF,5897.6=5897.6@85B74F]", columns(yoy.mChart.getColumnChartData()));
        assertEquals("今日 往日", text(yoy.mTv1) + " " + text(yoy.mTv2));

        FeiyongFragment fee = tab(analysis, FeiyongFragment.class);
        assertEquals("{token=tk-admin-7f3a9c, period=1}", request("openapi/pfee_analyze").fields.toString());
        // Fee columns stack three parts per room, drawn in E4674F, 2883FF and FEC400.
        assertEquals("1号配电室[3260.5=3260.5@E4674F,2480.2=2480.2@2883FF,1120.8=1120.8@FEC400] "
                + "2号配电室[2315.0=2315.0@E4674F,1876.4=1876.4@2883FF,905.3=905.3@FEC400] "
                + "主配电室[2890.6=2890.6@E4674F,2201.7=2201.7@2883FF,1014.2=1014.2@FEC400]", columns(fee.mChart.getColumnChartData()));
        assertTrue(fee.mChart.getColumnChartData().isStacked());

        showTab(analysis.mSl, 2);
        ComboLineColumnChartData combo = tab(analysis, XiaolvFragment.class).mChart.getComboLineColumnChartData();
        assertEquals("{token=tk-admin-7f3a9c, period=1}", request("openapi/oc_analyze").fields.toString());
        // The combo is compared through its column part, labelled from the combo's own bottom
        // axis.
        assertEquals("1号配电室[7350.2=7350.2@2883FF,6520.0=6520.0@85B74F] 2号配电室[5218.3=5218.3@2883FF,4870.5=4870.5@85B74F] "
                + "主配电室[6320.8=6320.8@2883FF,5610.3=5610.3@85B74F]", columns(combo.getColumnChartData().getColumns(), combo.getAxisXBottom()));
    }

    @Test
    public void efficiencyTabsFollowTheirFilters() {
        signIn(true);
        XLAnalysisActivity analysis = open(XLAnalysisActivity.class, null);
        TongbiFragment yoy = tab(analysis, TongbiFragment.class);
        pick(yoy.mSp1, 2);
        assertEquals("P002", request("openapi/get_room_list").fields.get("pj_id"));
        pick(yoy.mSp2, 1);
        pick(yoy.mSp4, 2);
        assertEquals("{token=tk-admin-7f3a9c, pj_id=P002, room_id=R201, period=3}", request("openapi/pc_analyze").fields.toString());
        // Period 3 labels the two series this year and last year, period 2 this month and last
        // month, while the default period 1 gives today and earlier days.
        assertEquals("今年 往年", text(yoy.mTv1) + " " + text(yoy.mTv2));
        pick(yoy.mSp4, 1);
        assertEquals("今月 往月", text(yoy.mTv1) + " " + text(yoy.mTv2));

        FeiyongFragment fee = tab(analysis, FeiyongFragment.class);
        pick(fee.mSp1, 1);
        pick(fee.mSp2, 2);
        pick(fee.mSp4, 1);
        assertEquals("{token=tk-admin-7f3a9c, pj_id=P001, room_id=R102, period=2}", request("openapi/pfee_analyze").fields.toString());
        // After clearing, the cabinet pick still sends the fee request with the same fields and no
        // bin_id added.
        server.requests.clear();
        pick(fee.mSp3, 1);
        assertEquals("{token=tk-admin-7f3a9c, pj_id=P001, room_id=R102, period=2}", request("openapi/pfee_analyze").fields.toString());

        showTab(analysis.mSl, 2);
        XiaolvFragment efficiency = tab(analysis, XiaolvFragment.class);
        pick(efficiency.mSp1, 2);
        pick(efficiency.mSp2, 1);
        pick(efficiency.mSp4, 2);
        assertEquals("{token=tk-admin-7f3a9c, pj_id=P002, room_id=R201, period=3}", request("openapi/oc_analyze").fields.toString());
    }

    @Test
    public void tabsStandWithNoProjectList() throws Exception {
        answering("openapi/get_project_list", "[]");
        try {
            signIn(true);
            open(XLAnalysisActivity.class, null);
            assertEquals("{token=tk-admin-7f3a9c, period=1}", request("openapi/pfee_analyze").fields.toString());
            assertEquals("{token=tk-admin-7f3a9c, period=1}", request("openapi/pc_analyze").fields.toString());
            // a site picked while the list failed to come
            answering("openapi/get_project_list", "null");
            FeiyongFragment fee = tab(open(XLAnalysisActivity.class, null), FeiyongFragment.class);
            server.requests.clear();
            // With the list answered as null, picking index 1 must add no pj_id to the fee
            // request.
            pick(fee.mSp1, 1);
            assertEquals("{token=tk-admin-7f3a9c, period=1}", request("openapi/pfee_analyze").fields.toString());
        } finally {
            answering();
        }
    }
}

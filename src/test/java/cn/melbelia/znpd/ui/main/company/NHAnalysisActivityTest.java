/*
 * Checks the three tabs of the company consumption screen. Each tab's fragment requests its report
 * for the first customer when shown, draws it, and requests again after each spinner or date pick.
 * The third tab has to be shown on mSl before its fragment is read. The date pickers reject a
 * start after the end with a toast and otherwise send the picked range.
 */
package cn.melbelia.znpd.ui.main.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.effanaly.ChartScreens;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J42 company consumption: real-time pie, area columns, contrast columns. */
public class NHAnalysisActivityTest extends ChartScreens {

    @Test
    public void consumptionTabsChartTheFirstCustomer() {
        signIn(true);
        NHAnalysisActivity analysis = (NHAnalysisActivity) click(open(CompanyManagerActivity.class, null), R.id.ll_1);
        assertEquals("能效分析", title(analysis));
        NHSSChartFragment now = tab(analysis, NHSSChartFragment.class);
        assertEquals("{token=tk-admin-7f3a9c, cus_id=C01}", request("openapi/cus_rt_consumption").fields.toString());
        assertEquals("能耗占比 实时能耗:1256.8kW·h 实时电流:356.2A", text(now.mTvText) + " " + text(now.mTvNh) + " " + text(now.mTvDl));
        String slices = pie(now.mChart);
        // With colours masked, each slice shows a region name and its value.
        assertEquals("贵州=12568.5kW·h@ 广东=6320kW·h@", slices.replaceAll("@\\w{6}", "@"));
        assertEquals(Arrays.asList("当日用电|18620.4kW·h|-", "昨日用电|19105.7kW·h|-"), legend(now.mRv));

        NHQYChartFragment area = tab(analysis, NHQYChartFragment.class);
        assertEquals("C01", request("openapi/cus_area_report").fields.get("cus_id"));
        // Each region is one column holding one value in the same colour.
        assertEquals("贵州[12568.5=12568.5@2883FF] 广东[6320.8=6320.8@2883FF]", columns(area.mChart.getColumnChartData()));

        showTab(analysis.mSl, 2);
        NHDBChartFragment contrast = tab(analysis, NHDBChartFragment.class);
        assertEquals("{token=tk-admin-7f3a9c, cus_id=C01, period=1}", request("openapi/cus_contrast_report").fields.toString());
        // Only the first two groups are compared; each holds two values in two colours.
        assertEquals("1[1455.0=1455.0@2883FF,742.0=742.0@85B74F] 2[1285.0=1285.0@2883FF,844.0=844.0@85B74F]",
                String.join(" ", Arrays.copyOf(columns(contrast.mChart.getColumnChartData()).split(" "), 2)));
    }

    @Test
    public void consumptionTabsFollowTheirFilters() {
        signIn(true);
        NHAnalysisActivity analysis = open(NHAnalysisActivity.class, null);
        NHSSChartFragment now = tab(analysis, NHSSChartFragment.class);
        pick(now.mSp1, 1);
        pick(now.mSp2, 2);
        pick(now.mSp3, 3);
        assertEquals("{token=tk-admin-7f3a9c, cus_id=C02, area_id=2, industry_id=3}",
                request("openapi/cus_rt_consumption").fields.toString());

        NHQYChartFragment area = tab(analysis, NHQYChartFragment.class);
        pick(area.mSp1, 1);
        pick(area.mSp2, 1);
        pick(area.mSp3, 2);
        // The end date is read from the request, so the test holds whatever today is; a start a
        // year after it is out of range.
        String end = request("openapi/cus_area_report").fields.get("end_time");
        int year = Integer.parseInt(end.substring(0, 4));
        area.mTv1.performClick();
        pickDate(year + 1, 1, 1);
        assertEquals("时间范围错误", ShadowToast.getTextOfLatestToast());
        area.mTv1.performClick();
        pickDate(year - 1, 2, 3);
        // A start a year earlier is accepted and sent with the unchanged end.
        assertEquals("{token=tk-admin-7f3a9c, cus_id=C02, area_id=1, industry_id=2, start_time=" + (year - 1) + "-02-03, end_time="
                + end + "}", request("openapi/cus_area_report").fields.toString());
        area.mTv2.performClick();
        // Moving the end sends the new end_time as well.
        pickDate(year - 1, 2, 28);
        assertEquals((year - 1) + "-02-28", request("openapi/cus_area_report").fields.get("end_time"));

        showTab(analysis.mSl, 2);
        NHDBChartFragment contrast = tab(analysis, NHDBChartFragment.class);
        // A customer pick on this tab alone sends a new contrast request.
        pick(contrast.mSp1, 1);
        assertEquals("C02", request("openapi/cus_contrast_report").fields.get("cus_id"));
        pick(contrast.mSp2, 2);
        pick(contrast.mSp3, 1);
        pick(contrast.mSp4, 2);
        // Here mSp2 index 2 gives area_id=2, mSp3 index 1 gives industry_id=1, and mSp4 index 2
        // gives period=3.
        assertEquals("{token=tk-admin-7f3a9c, cus_id=C02, area_id=2, industry_id=1, period=3}",
                request("openapi/cus_contrast_report").fields.toString());
    }

    @Test
    public void withNoCustomersAPeriodPickSendsNothing() throws IOException {
        signIn(true);
        answering("openapi/get_cus_list", "[]");
        try {
            NHAnalysisActivity analysis = open(NHAnalysisActivity.class, null);
            showTab(analysis.mSl, 2);
            // With no customer, a period pick sends no contrast request.
            pick(tab(analysis, NHDBChartFragment.class).mSp4, 2);
            assertNull(request("openapi/cus_contrast_report"));
        } finally {
            answering();
        }
    }
}

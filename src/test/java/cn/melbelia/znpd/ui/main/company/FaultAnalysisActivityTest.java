/*
 * Checks the fault analysis flow. The totals screen requests cus_alarm_analyze for the chosen
 * customer, and its two rows open a two-page chart activity at page 0 (the fault pie) or page 1
 * (the batch columns). Each spinner pick and the search box add their field to the next request.
 * With an empty customer list the search sends nothing, while the pie page still requests without
 * a customer. Colours are not fixed in the expectations: pie strings mask the six characters after
 * each @, and column strings swap the drawn colours for letters.
 */
package cn.melbelia.znpd.ui.main.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.effanaly.ChartScreens;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.Column;

import org.junit.Test;

/** J44 faults: alarm totals, then the fault pie and the batch columns with their legends. */
public class FaultAnalysisActivityTest extends ChartScreens {

    @Test
    public void faultTotalsLeadToTheFaultPie() {
        signIn(true);
        FaultAnalysisActivity faults = (FaultAnalysisActivity) click(open(CompanyManagerActivity.class, null), R.id.ll_3);
        assertEquals("故障分析", title(faults));
        // dev_name is sent even before any search, empty.
        assertEquals("{token=tk-admin-7f3a9c, cus_id=C01, dev_name=}", request("openapi/cus_alarm_analyze").fields.toString());
        assertEquals("86 2026-06-01~2026-12-12", text(faults.mTv1) + " " + text(faults.mTv2));

        FaultAnalysisChartActivity charts = (FaultAnalysisChartActivity) click(faults, R.id.ll_1);
        FaultAnalysisChartFragment pie = page(charts, FaultAnalysisChartFragment.class, 0);
        assertEquals("{token=tk-admin-7f3a9c, cus_id=C01}", request("openapi/cus_alarm_detail").fields.toString());
        String slices = pie(pie.mChart1);
        // Each slice prints as share=value@colour, and the regex drops the colour so only shares
        // are compared; for example, 32 of the 86 alarms in total is 37.2%.
        assertEquals("37.2%=32@ 16.3%=14@ 12.8%=11@ 7%=6@ 17.4%=15@ 9.3%=8@", slices.replaceAll("@\\w{6}", "@"));
        // The first legend row must carry the first slice's colour, cut from the six characters
        // after the first @.
        assertEquals("过流|32次|" + slices.substring(slices.indexOf('@') + 1, slices.indexOf('@') + 7), legend(pie.mRv).get(0));
        assertEquals(6, legend(pie.mRv).size());
        // The pie page hides the second chart area.
        assertEquals(View.GONE, pie.mLlChart2.getVisibility());
    }

    @Test
    public void batchColumnsHaveTheirOwnLegend() {
        signIn(true);
        FaultAnalysisChartActivity charts = (FaultAnalysisChartActivity) click(open(FaultAnalysisActivity.class, null), R.id.ll_2);
        // The ll_2 row opens the chart activity on page 1.
        assertEquals(1, charts.mVp.getCurrentItem());
        FaultAnalysisChartFragment batch = page(charts, FaultAnalysisChartFragment.class, 1);
        assertEquals("{token=tk-admin-7f3a9c, cus_id=C01, start_time=2026-06-01, end_time=2026-12-12}",
                request("openapi/cus_produce_detail").fields.toString());
        // The first column's three values give the colours each series keeps in every column, so
        // replacing them with A, B and C makes the string independent of the drawn colours.
        List<Column> columns = batch.mChart2.getColumnChartData().getColumns();
        String a = hex(columns.get(0).getValues().get(0).getColor());
        String b = hex(columns.get(0).getValues().get(1).getColor());
        String c = hex(columns.get(0).getValues().get(2).getColor());
        assertEquals("202403[6=6.0@A,2=2.0@B,1=1.0@C] 202405[9=9.0@A,4=4.0@B,3=3.0@C] 202409[5=5.0@A,3=3.0@B,2=2.0@C] "
                        + "202411[4=4.0@A,1=1.0@B,1=1.0@C]",
                columns(batch.mChart2.getColumnChartData()).replace(a, "A").replace(b, "B").replace(c, "C"));
        // The batch legend lives in mRv2 and shows no count; mRv stays empty on this page.
        assertEquals(Arrays.asList("过流||" + a, "温度过高||" + b, "欠压||" + c), legend(batch.mRv2));
        assertEquals(Collections.emptyList(), legend(batch.mRv));
    }

    @Test
    public void faultChartsFollowTheirFilters() {
        signIn(true);
        FaultAnalysisActivity faults = open(FaultAnalysisActivity.class, null);
        // Spinner picks set cus_id, area_id and industry_id; the search then adds the box text as
        // dev_name.
        pick(faults.mSp1, 1);
        pick(faults.mSp2, 2);
        pick(faults.mSp3, 3);
        faults.mEtSearch.setText("1#");
        faults.mEtSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("{token=tk-admin-7f3a9c, cus_id=C02, area_id=2, industry_id=3, dev_name=1#}",
                request("openapi/cus_alarm_analyze").fields.toString());

        FaultAnalysisChartActivity charts = (FaultAnalysisChartActivity) click(faults, R.id.ll_1);
        FaultAnalysisChartFragment pie = page(charts, FaultAnalysisChartFragment.class, 0);
        // Picking a series asks dev_search_type for that type, and the answer refills mSp2's
        // items.
        pick(pie.mSp1, 2);
        assertEquals("2", request("openapi/dev_search_type").fields.get("dev_type"));
        assertEquals("[壳架电流, 250A, 400A, 630A]", get(pie.mSp2, "mItems").toString());
        pick(pie.mSp2, 3);
        assertEquals("{token=tk-admin-7f3a9c, cus_id=C02, area_id=2, industry_id=3, model_id=2, ia_type=23}",
                request("openapi/cus_alarm_detail").fields.toString());
        // another series drops the 壳架电流 of the last one
        pick(pie.mSp1, 1);
        assertEquals("{token=tk-admin-7f3a9c, cus_id=C02, area_id=2, industry_id=3, model_id=1}",
                request("openapi/cus_alarm_detail").fields.toString());

        // The batch page keeps the customer, area and industry chosen on the totals screen and
        // adds its own two picks.
        FaultAnalysisChartFragment batch = page(charts, FaultAnalysisChartFragment.class, 1);
        pick(batch.mSp1, 3);
        pick(batch.mSp2, 5);
        // reached through 故障统计 (ll_1), which passes no time range
        assertEquals("{token=tk-admin-7f3a9c, cus_id=C02, area_id=2, industry_id=3, model_id=3, alarm_type=5}",
                request("openapi/cus_produce_detail").fields.toString());
    }

    @Test
    public void withNoCustomersTheSearchSendsNothingAndAnEmptyPieStaysUp() throws IOException {
        signIn(true);
        // Each pair is a path and a reply body; answering() with no pairs in finally undoes them
        // so later tests get the sample answers.
        answering("openapi/get_cus_list", "[]", "openapi/cus_alarm_detail", "null");
        try {
            FaultAnalysisActivity faults = open(FaultAnalysisActivity.class, null);
            faults.mEtSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            settle();
            // With no customer to pick, the search sends no request.
            assertNull(request("openapi/cus_alarm_analyze"));

            FaultAnalysisChartFragment pie = page((FaultAnalysisChartActivity) click(faults, R.id.ll_1), FaultAnalysisChartFragment.class, 0);
            // Only the token is sent, and the null reply leaves the legend empty.
            assertEquals("{token=tk-admin-7f3a9c}", request("openapi/cus_alarm_detail").fields.toString());
            assertEquals(Collections.emptyList(), legend(pie.mRv));
        } finally {
            answering();
        }
    }
}

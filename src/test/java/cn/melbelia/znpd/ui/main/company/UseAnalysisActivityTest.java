/*
 * Checks the usage analysis flow. Totals for the chosen customer come from cus_usage_total. Rows
 * ll_1 and ll_2 then open a two-page chart activity, page 0 the usage pie and page 1 the
 * maintenance pie, passing the position and customer id as extras. Filters picked on the totals
 * screen go out with the search, and with no customers the search sends nothing.
 */
package cn.melbelia.znpd.ui.main.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.inputmethod.EditorInfo;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.effanaly.ChartScreens;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.model.SliceValue;

import org.junit.Test;

/** J43 usage: totals of the chosen customer, then usage and maintenance pies. */
public class UseAnalysisActivityTest extends ChartScreens {

    @Test
    public void usageTotalsLeadToTheUsagePie() {
        signIn(true);
        UseAnalysisActivity usage = (UseAnalysisActivity) click(open(CompanyManagerActivity.class, null), R.id.ll_2);
        assertEquals("使用分析", title(usage));
        assertEquals("{token=tk-admin-7f3a9c, cus_id=C01, dev_name=}", request("openapi/cus_usage_total").fields.toString());
        // The third figure matches the second over the first: 36 of 128 is 28.1%.
        assertEquals("128 36 28.1%", text(usage.mTv1) + " " + text(usage.mTv2) + " " + text(usage.mTv3));

        UseAnalysisChartActivity charts = (UseAnalysisChartActivity) click(usage, R.id.ll_1);
        assertEquals(0, charts.getIntent().getIntExtra("position", -1));
        assertEquals("C01", charts.getIntent().getStringExtra("id"));
        UseAnalysisChartFragment use = page(charts, UseAnalysisChartFragment.class, 0);
        assertEquals("应用占比", text(use.mTvText));
        assertEquals("{token=tk-admin-7f3a9c, cus_id=C01}", request("openapi/cus_usage_detail").fields.toString());
        List<SliceValue> slices = use.mChart.getPieChartData().getValues();
        // Each share is a value over the 128 devices in total; for example, 38/128 is 29.7% and
        // 72/128 is 56.3%.
        assertEquals("29.7%=38.0@ 56.3%=72.0@ 14.1%=18.0@", slices(slices).replaceAll("@\\w{6}", "@"));
        assertEquals(Arrays.asList("万能式断路器|38台|" + hex(slices.get(0).getColor()), "塑壳断路器|72台|" + hex(slices.get(1).getColor()),
                "双电源转换开关|18台|" + hex(slices.get(2).getColor())), legend(use.mRv));
    }

    @Test
    public void usageFiltersAndTheMaintenancePie() {
        signIn(true);
        UseAnalysisActivity usage = open(UseAnalysisActivity.class, null);
        pick(usage.mSp1, 1);
        pick(usage.mSp2, 2);
        pick(usage.mSp3, 1);
        // The surrounding spaces must be gone from the dev_name that is sent.
        usage.mEtSearch.setText(" 断路器 ");
        usage.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("{token=tk-admin-7f3a9c, cus_id=C02, area_id=2, industry_id=1, dev_name=断路器}",
                request("openapi/cus_usage_total").fields.toString());

        UseAnalysisChartActivity charts = (UseAnalysisChartActivity) click(usage, R.id.ll_2);
        // The ll_2 row opens page 1.
        assertEquals(1, charts.mVp.getCurrentItem());
        UseAnalysisChartFragment upkeep = page(charts, UseAnalysisChartFragment.class, 1);
        assertEquals("维护统计", text(upkeep.mTvText));
        // The values 21, 11 and 4 are shares of 36; for example, 21/36 is 58.3%.
        assertEquals("58.3%=21.0@ 30.6%=11.0@ 11.1%=4.0@",
                slices(upkeep.mChart.getPieChartData().getValues()).replaceAll("@\\w{6}", "@"));
        pick(upkeep.mSp1, 3);
        pick(upkeep.mSp2, 2);
        // The maintenance page sends only the customer and its own picks as model_type and type,
        // without the area or industry of the totals screen.
        assertEquals("{token=tk-admin-7f3a9c, cus_id=C02, model_type=3, type=2}", request("openapi/cus_mt_detail").fields.toString());
    }

    @Test
    public void withNoCustomersTheSearchSendsNothing() throws IOException {
        signIn(true);
        answering("openapi/get_cus_list", "[]");
        try {
            UseAnalysisActivity usage = open(UseAnalysisActivity.class, null);
            // With no customers, the search makes no request.
            usage.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            settle();
            assertNull(request("openapi/cus_usage_total"));
        } finally {
            answering();
        }
    }
}

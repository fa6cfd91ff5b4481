package cn.melbelia.znpd.ui.main.effanaly;

import static org.junit.Assert.assertEquals;

import cn.melbelia.znpd.R;

import org.junit.Test;

/** J36: the 能效分析 home item opens the hub, whose rows open J37 J38 J39 J40; J40 shows only its title. */
public class EfficiencyAnalysisActivityTest extends ChartScreens {

    @Test
    public void hubOpensItsFourScreens() {
        // The cast fails unless home item 2 opens the hub itself.
        EfficiencyAnalysisActivity hub = (EfficiencyAnalysisActivity) home(false, 2);
        assertEquals("能效分析", title(hub));
        // Row ids and screen classes pair by position, so ll_4 must open DLAnalysisActivity.
        assertRowsOpen(hub, new int[]{R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4},
                EnergyStatusActivity.class, EnergyStatisticActivity.class, XLAnalysisActivity.class, DLAnalysisActivity.class);
    }

    @Test
    public void powerQualityShowsOnlyItsTitle() {
        signIn(true);
        EfficiencyAnalysisActivity hub = open(EfficiencyAnalysisActivity.class, null);
        // Cleared after the hub has loaded, so the zero below counts only what 电能质量 itself asks
        // for.
        server.requests.clear();
        assertEquals("电能质量", title(click(hub, R.id.ll_4)));
        assertEquals(0, server.requests.size());
    }
}

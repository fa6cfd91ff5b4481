package cn.melbelia.znpd.ui.main.effanaly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import cn.melbelia.znpd.R;

import org.junit.Test;

/** J36: the 能效分析 home item opens the hub, whose rows open J37 J38 J39 J40; J40 shows only its title. */
public class EfficiencyAnalysisActivityTest extends ChartScreens {

    @Test
    public void hubOpensItsFourScreens() {
        EfficiencyAnalysisActivity hub = (EfficiencyAnalysisActivity) home(false, 2);
        assertEquals("能效分析", title(hub));
        int[] rows = {R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4};
        Class<?>[] screens = {EnergyStatusActivity.class, EnergyStatisticActivity.class, XLAnalysisActivity.class,
                DLAnalysisActivity.class};
        for (int i = 0; i < 4; i++) {
            hub.findViewById(rows[i]).performClick();
            settle();
            Intent intent = nextIntent(hub);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertNull(intent.getExtras());
        }
    }

    @Test
    public void powerQualityShowsOnlyItsTitle() {
        signIn(true);
        EfficiencyAnalysisActivity hub = open(EfficiencyAnalysisActivity.class, null);
        server.requests.clear();
        assertEquals("电能质量", title(click(hub, R.id.ll_4)));
        assertEquals(0, server.requests.size());
    }
}

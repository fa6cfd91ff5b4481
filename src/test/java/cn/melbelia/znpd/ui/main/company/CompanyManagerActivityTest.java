/*
 * Checks that signing in with true reaches the company hub from the home menu and that its three
 * rows open the three analysis screens in order. A sign-in with false leaves a home grid of only
 * six items.
 */
package cn.melbelia.znpd.ui.main.company;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.melbelia.znpd.MainActivity;
import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.adapter.MainMenuAdapter;
import cn.melbelia.znpd.ui.main.effanaly.ChartScreens;

import org.junit.Test;

/** J41: the company hub is on the home menu for role "1" only and opens J42 J43 J44. */
public class CompanyManagerActivityTest extends ChartScreens {

    @Test
    public void adminReachesTheHubAndItsThreeScreens() {
        Activity hub = home(true, 7);
        assertEquals(CompanyManagerActivity.class, hub.getClass());
        assertEquals("企业管理", title(hub));
        assertRowsOpen(hub, new int[]{R.id.ll_1, R.id.ll_2, R.id.ll_3},
                NHAnalysisActivity.class, UseAnalysisActivity.class, FaultAnalysisActivity.class);
    }

    @Test
    public void otherUsersHaveNoCompanyItem() {
        signIn(false);
        // Six items here means the company entry is left out for this role.
        assertEquals(6, grid(open(MainActivity.class, null), MainMenuAdapter.class).getAdapter().getItemCount());
    }
}

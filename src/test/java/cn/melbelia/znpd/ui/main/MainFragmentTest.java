/*
 * Opens the main screen after signIn and reads the home tab. The admin case checks that the
 * summary request carries the admin token, and checks the header texts and the four figure cells.
 * It also checks the eight-item menu in four columns, where each item starts a known screen, and
 * the search icon. The other role gets six items in three columns. grid is asked for each
 * RecyclerView by its adapter class, so the figures list and the menu are told apart by adapter
 * rather than by id.
 */
package cn.melbelia.znpd.ui.main;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.melbelia.znpd.AppTest;
import cn.melbelia.znpd.MainActivity;
import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.adapter.MainMenu2Adapter;
import cn.melbelia.znpd.ui.main.adapter.MainMenuAdapter;
import cn.melbelia.znpd.ui.main.aftersales.AfterSalesManagerActivity;
import cn.melbelia.znpd.ui.main.alarm.AlarmActivity;
import cn.melbelia.znpd.ui.main.company.CompanyManagerActivity;
import cn.melbelia.znpd.ui.main.devicemanager.ProjectAddressListActivity;
import cn.melbelia.znpd.ui.main.effanaly.EfficiencyAnalysisActivity;
import cn.melbelia.znpd.ui.main.helpcenter.HelpCenterActivity;
import cn.melbelia.znpd.ui.main.localcontrol.LocalControlActivity;
import cn.melbelia.znpd.ui.main.workorder.WorkOrderActivity;

import org.junit.Test;

/** J4: the home tab's header, figures and menu, by role. */
public class MainFragmentTest extends AppTest {

    @Test
    public void adminSeesInfoFiguresAndEightItems() {
        signIn(true);
        MainActivity main = open(MainActivity.class, null);

        assertEquals(ADMIN_TOKEN, request("openapi/get_totalinfo").fields.get("token"));
        assertEquals("贵州黔能电力有限公司", text(main, R.id.tv_add_1));
        assertEquals("贵州省贵阳市观山湖区长岭北路88号", text(main, R.id.tv_add_2));
        assertEquals("投入使用时间：2019-06-18", text(main, R.id.tv_time));
        assertEquals("负责人：李建国", text(main, R.id.tv_manager));
        RecyclerView figures = grid(main, MainMenu2Adapter.class);
        String[] values = {"12568.5kW·h", "245.6kW", "5", "2"};
        // Figure cells are read by adapter position 0 to 3 and compared with values in the same
        // order, so reordering the figures breaks this loop.
        for (int i = 0; i < 4; i++) {
            assertEquals(values[i], ((TextView) figures.findViewHolderForAdapterPosition(i)
                    .itemView.findViewById(R.id.tv_value)).getText().toString());
        }

        RecyclerView menu = grid(main, MainMenuAdapter.class);
        assertEquals(4, ((GridLayoutManager) menu.getLayoutManager()).getSpanCount());
        assertEquals(8, menu.getAdapter().getItemCount());
        Class<?>[] screens = {ProjectAddressListActivity.class, LocalControlActivity.class,
                EfficiencyAnalysisActivity.class, AlarmActivity.class, WorkOrderActivity.class,
                HelpCenterActivity.class, AfterSalesManagerActivity.class, CompanyManagerActivity.class};
        // screens is in menu order: cell i must start screens[i], so the order of the admin menu
        // is part of what is tested.
        for (int i = 0; i < screens.length; i++) {
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(screens[i].getName(), nextIntent(main).getComponent().getClassName());
        }

        main.findViewById(R.id.iv_search).performClick();
        assertEquals(SearchPJLocationActivity.class, next(main).getClass());
    }

    @Test
    public void otherRoleSeesSixItemsInThreeColumns() {
        // signIn(false) is the non-admin path here. Only the size and column count of the menu are
        // checked.
        signIn(false);
        MainActivity main = open(MainActivity.class, null);

        RecyclerView menu = grid(main, MainMenuAdapter.class);
        assertEquals(3, ((GridLayoutManager) menu.getLayoutManager()).getSpanCount());
        assertEquals(6, menu.getAdapter().getItemCount());
    }
}

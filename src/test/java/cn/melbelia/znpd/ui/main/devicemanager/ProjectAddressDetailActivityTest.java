/*
 * Tests the way from the home menu's 设备管理 to the project list and into a project detail. It checks
 * the project_info request, the header and tile texts, the room rows and the extras that a room
 * tap and the alarm tile (type 1) start with. Further tests check that a failed list load is asked
 * again when its error text is tapped, and that banner pictures open a viewer which a tap closes.
 */
package cn.melbelia.znpd.ui.main.devicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import cn.melbelia.znpd.MainActivity;
import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.alarm.AlarmActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Shadows;

/**
 * J12: home menu 设备管理 → project list → project detail (banner, tiles, rooms); a room row opens J13 with
 * its id, the alarm tile AlarmActivity with type 1 and the project id. J20: a banner picture opens the viewer.
 */
public class ProjectAddressDetailActivityTest extends DeviceScreens {

    @Test
    public void homeMenuOpensProjectsAndAProjectShowsItsDetail() {
        signIn(true);
        // MainActivity needs no extras, so it is opened with a null bundle.
        MainActivity main = open(MainActivity.class, null);
        tap(main, "设备管理");
        Activity list = next(main);
        assertEquals(Arrays.asList("贵阳观山湖数据中心", "贵州省贵阳市观山湖区长岭北路88号", "投入使用时间：2019-06-18",
                "深圳南山科技园配电站", "广东省深圳市南山区科苑路15号", "投入使用时间：2020-03-09"), texts(list, R.id.rv));

        tap(list, "深圳南山科技园配电站");
        Activity detail = next(list);
        // The second project is tapped so its id P002, not the first row's, must reach
        // project_info.
        assertEquals("P002", request("openapi/project_info").fields.get("pj_id"));
        assertEquals("深圳南山科技园配电站 广东省深圳市南山区科苑路15号 投入使用时间：2020-03-09 张伟",
                text(detail, R.id.tv_address_1) + " " + text(detail, R.id.tv_address_2) + " "
                        + text(detail, R.id.tv_time) + " " + text(detail, R.id.tv_manager));
        assertEquals(Arrays.asList("海拔", "12m", "温度", "27℃", "湿度", "68%", "配电室数量", "1",
                "故障报警汇总", "2", "能效分析", "6320.8kW·h"), texts(detail, R.id.rv_menu));
        // P002 has a single room, matching the 配电室数量 figure of 1 above.
        assertEquals(Arrays.asList("主配电室"), texts(detail, R.id.rv_project));

        tap(detail, "主配电室");
        Intent room = nextIntent(detail);
        assertEquals(PeidianshiDetailActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("R201", room.getStringExtra("id"));

        tap(detail, "故障报警汇总");
        Intent alarms = nextIntent(detail);
        assertEquals(AlarmActivity.class.getName(), alarms.getComponent().getClassName());
        assertEquals(1, alarms.getIntExtra("type", 0));
        assertEquals("P002", alarms.getStringExtra("id"));
    }

    @Test
    public void aFailedProjectListIsAskedForAgainOnRetry() throws Exception {
        signIn(true);
        // The port is kept so the restarted backend answers on the same address as before. With
        // the server stopped, the list's first load fails.
        int port = server.getPort();
        server.stop();
        Activity list = open(ProjectAddressListActivity.class, null);
        // Restarted on the SAMPLE file, the backend answers normally again, so only the retry can
        // fill the list.
        server = backend.BackendServer.start(port, new java.io.File(SAMPLE));
        tap(list, "网络异常，点击重试");
        assertEquals("贵阳观山湖数据中心", texts(list, R.id.rv).get(0));
    }

    @Test
    public void bannerPicturesOpenTheViewerWithTheirUrl() {
        signIn(true);
        Bundle project = new Bundle();
        project.putString("img_url", upload("p001.jpg"));
        project.putString("id", "P001");
        Activity detail = open(ProjectAddressDetailActivity.class, project);
        assertEquals(upload("p001.jpg"), tapBanner(detail));
        // 图二 selects the second banner picture. One second of looper time lets the page turn run
        // its course before tapBanner reads the page on show.
        tap(detail, "图二");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(upload("p001_e.jpg"), tapBanner(detail));

        // This tap again starts the viewer for the picture on show. next() opens it so its big
        // image can be tapped, and the tap must finish it.
        tapBanner(detail);
        Activity viewer = next(detail);
        viewer.findViewById(com.library.R.id.iv_big_image).performClick();
        assertTrue(viewer.isFinishing());
    }

}

/*
 * Tests the component detail screen as reached from a cabinet row. It checks the machine_info
 * request's sn, the banner picture's URL, the header texts, the tile texts and the expandable info
 * tree. For each tile and tree row, it checks which screen the tap starts and with which extras. A
 * second test signs in with false and finds the 生产信息 section hidden.
 */
package cn.melbelia.znpd.ui.main.devicemanager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.aftersales.ClientCreateASOrderActivity;
import cn.melbelia.znpd.ui.main.alarm.AlarmActivity;
import cn.melbelia.znpd.ui.main.workorder.CreateNewOrderActivity;

import java.util.Arrays;

import org.junit.Test;

/**
 * J15: a component row of the cabinet opens the component (machine_info): banner, figures, the info tree; its
 * tiles open J17 J16 J18 and the alarms (type 4), 近期维护 J19, the tree's 创建工单 J30 and 厂家报修 J35.
 */
public class DianqiyuanjianDetailActivityTest extends DeviceScreens {

    @Test
    public void componentRowOpensTheComponentAndItsScreens() {
        signIn(true);
        Bundle from = new Bundle();
        from.putString("id", "B1011");
        from.putString("name", "1#进线柜");
        Activity cabinet = open(PeidianguiDetailActivity.class, from);
        // The cabinet is opened with id B1011, and tapping its component row must send the
        // component's sn ZN1011001 to machine_info.
        tap(cabinet, "智能万能式断路器");
        Activity device = next(cabinet);
        assertEquals("ZN1011001", request("openapi/machine_info").fields.get("machine_sn"));

        // tapBanner gives the url extra of the viewer started by tapping the picture on show. The
        // expected value is the server URL plus upload/zn1011001.jpg.
        assertEquals(upload("zn1011001.jpg"), tapBanner(device));
        assertEquals(Arrays.asList("台账编号:TZ-1011-001", "投入使用时间：2019-06-18", "设备品牌：美贝利亚",
                "设备名称：智能万能式断路器", "设备型号：ZNW1-2000", "设备状态：合闸"), Arrays.asList(
                text(device, R.id.tv_address_1), text(device, R.id.tv_time), text(device, R.id.tv_device_bran),
                text(device, R.id.tv_device_name), text(device, R.id.tv_device_no), text(device, R.id.tv_device_status)));
        // The text "2" sits between 故障报警汇总 and 谐波质量. It is a visible text inside the alarm tile,
        // not a tile of its own.
        assertEquals(Arrays.asList("设备状态", "控制操作", "状态曲线", "故障报警汇总", "2", "谐波质量"),
                texts(device, R.id.rv_menu));
        assertEquals(Arrays.asList("基本信息", "维护管理", "生产信息"), texts(device, R.id.rv_project));
        // 本体 is a row inside 基本信息, so the parent must be opened first. The value rows follow their
        // names in pairs, and 控制器 appears with no value of its own.
        tap(device, "基本信息");
        tap(device, "本体");
        assertEquals(Arrays.asList("基本信息", "本体", "额定电流", "2000A", "额定电压", "400V", "极数", "4P",
                "分断能力", "65kA", "控制器", "维护管理", "生产信息"), texts(device, R.id.rv_project));
        // After this tap 基本信息 shows no children, so opening 生产信息 closes the group that was open.
        tap(device, "生产信息");
        assertEquals(Arrays.asList("基本信息", "维护管理", "生产信息", "生产批次", "202405", "出厂编号", "F1011001",
                "出厂日期", "2019-05-20"), texts(device, R.id.rv_project));

        // The type goes out as the string "2", under device_type for two tiles but under m_type
        // for 状态曲线.
        assertStarts(device, "设备状态", DeviceStatusActivity.class, "sn", "ZN1011001", "device_type", "2");
        assertStarts(device, "控制操作", ControlOperateActivity.class, "device_sn", "ZN1011001", "device_type", "2");
        assertStarts(device, "状态曲线", StatusQXActivity.class, "sn", "ZN1011001", "m_type", "2");
        assertStarts(device, "近期维护", JQWHActivity.class, "id", "ZN1011001");
        // The alarm type is an int extra, not a string, so it is read apart; a missing extra would
        // read as 0.
        Intent alarms = assertStarts(device, "故障报警汇总", AlarmActivity.class, "id", "ZN1011001");
        assertEquals(4, alarms.getIntExtra("type", 0));
        // 创建工单 and 厂家报修 are rows of 维护管理, so the group must be open before they can be tapped.
        tap(device, "维护管理");
        assertStarts(device, "创建工单", CreateNewOrderActivity.class, "sn", "ZN1011001", "equipmentName", "智能万能式断路器");
        assertStarts(device, "厂家报修", ClientCreateASOrderActivity.class, "sn", "ZN1011001");
    }

    @Test
    public void productionInfoIsForRoleOneOnly() {
        signIn(false);
        Bundle from = new Bundle();
        from.putString("id", "ZN1011001");
        Activity device = open(DianqiyuanjianDetailActivity.class, from);
        assertEquals(Arrays.asList("基本信息", "维护管理"), texts(device, R.id.rv_project));
    }

    /** Taps the text and checks the screen it started and the string extras (key, value, ...) it got. */
    private static Intent assertStarts(Activity activity, String text, Class<?> screen, String... extras) {
        // extras is read as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // at i + 1. Each message is the key, so a failure names the extra that differs. The intent
        // is returned for checks of extras that are not strings.
        tap(activity, text);
        Intent intent = nextIntent(activity);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i], extras[i + 1], intent.getStringExtra(extras[i]));
        }
        return intent;
    }
}

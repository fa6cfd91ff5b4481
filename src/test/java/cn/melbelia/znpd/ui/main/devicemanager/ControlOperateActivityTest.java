/*
 * Opens a component's remote control from its detail screen and drives its buttons. The send
 * helper clears the recorded requests before each tap, so a null result means that tap sent no
 * r_control. The tests cover a breaker's two buttons, a dual power switch's four buttons, a retry
 * after a failed command, the password checks and the role limit.
 */
package cn.melbelia.znpd.ui.main.devicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import cn.melbelia.znpd.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * J16: 控制操作 of a component opens the remote control: with both passwords right each button sends r_control
 * with its oper_type for the device's sn; wrong or empty passwords stop it, and only role "1" operates.
 */
public class ControlOperateActivityTest extends DeviceScreens {

    /**
     * Opens the component detail with the sn as its id, taps its 控制操作 entry and returns the
     * control screen that this starts.
     */
    private static Activity control(String sn) {
        Bundle from = new Bundle();
        from.putString("id", sn);
        Activity device = open(DianqiyuanjianDetailActivity.class, from);
        tap(device, "控制操作");
        return next(device);
    }

    /** Types the passwords and taps the button: the oper_type r_control got, or null when nothing was sent. */
    private static String send(Activity control, String tutelage, String operate, String button) {
        ((EditText) control.findViewById(R.id.tutelage_pwd)).setText(tutelage);
        ((EditText) control.findViewById(R.id.control_pwd)).setText(operate);
        // Clearing first means the lookup below sees only what this tap sent.
        server.requests.clear();
        tap(control, button);
        return request("openapi/r_control") == null ? null : request("openapi/r_control").fields.get("oper_type");
    }

    @Test
    public void breakerSwitchesOffAndOnWithThePasswords() {
        signIn(true);
        Activity control = control("ZN1011001");
        // A breaker shows its two buttons in ll_1.
        assertEquals(Arrays.asList("合闸", "分闸"), texts(control, R.id.ll_1));

        assertNull(send(control, "123456", "123456", "合闸"));   // already on
        assertEquals("2", send(control, "123456", "123456", "分闸"));
        assertEquals("ZN1011001", request("openapi/r_control").fields.get("machine_sn"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // After a success both password boxes are emptied.
        assertEquals("", text(control, R.id.tutelage_pwd) + text(control, R.id.control_pwd));
        // The breaker is off now, so 合闸 is sent with oper_type 1.
        assertEquals("1", send(control, "123456", "123456", "合闸"));
    }

    @Test
    public void dualPowerSwitchButtonsSendTheirOperType() {
        signIn(true);
        Activity control = control("ZN1012001");
        assertEquals(Arrays.asList("转换", "复位"), texts(control, R.id.ll_2));
        assertEquals(Arrays.asList("双反馈", "实验"), texts(control, R.id.ll_3));
        assertEquals("3", send(control, "123456", "123456", "转换"));
        assertEquals("ZN1012001", request("openapi/r_control").fields.get("machine_sn"));
        assertEquals("4", send(control, "123456", "123456", "复位"));
        assertEquals("5", send(control, "123456", "123456", "双反馈"));
        assertEquals("6", send(control, "123456", "123456", "实验"));
    }

    @Test
    public void aSwitchThatFailedCanBeTappedAgain() throws Exception {
        signIn(true);
        Activity control = control("ZN1011001");
        // Stopping the backend makes the next command fail; finally starts a backend on the sample
        // data again so the test can go on.
        server.stop();
        try {
            assertNull(send(control, "123456", "123456", "分闸"));   // no server: the command fails
        } finally {
            backend(sample());
        }
        assertNull(send(control, "123456", "123456", "合闸"));   // still on
        // The failed 分闸 left the breaker counted as on, so 分闸 goes through now.
        assertEquals("2", send(control, "123456", "123456", "分闸"));
    }

    @Test
    public void emptyOrWrongPasswordsStopTheCommand() {
        signIn(true);
        Activity control = control("ZN1012001");
        // Each case holds the guard password, the operate password and the toast expected; an
        // operate password of a single space counts as empty.
        String[][] cases = {{"", "123456", "请输入监护密码"}, {"123456", " ", "请输入操作密码"},
                {"654321", "123456", "监护密码错误"}, {"123456", "12345", "操作密码错误"}};
        for (String[] c : cases) {
            // The expected toast doubles as the failure message.
            assertNull(c[2], send(control, c[0], c[1], "转换"));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void onlyRoleOneOperates() {
        signIn(false);
        Activity control = control("ZN1011001");
        assertNull(send(control, "123456", "123456", "分闸"));
        // For this role no command is sent, and the guard password box takes no focus.
        assertFalse(control.findViewById(R.id.tutelage_pwd).isFocusable());
    }
}

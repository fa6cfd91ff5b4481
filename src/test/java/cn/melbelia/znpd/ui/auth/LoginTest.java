/*
 * Each test opens login with a "first" boolean extra and goes through submit, which fills both
 * fields, taps login and settles so the backend reply is handled before the assertions. A good
 * login checks the trimmed account that was sent, the session values stored in Hawk and copied
 * into Http, and the move to the main screen. Blank fields and a wrong password keep the user on
 * login with nothing stored.
 */
package cn.melbelia.znpd.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.EditText;

import cn.melbelia.znpd.AppTest;
import cn.melbelia.znpd.MainActivity;
import cn.melbelia.znpd.R;
import cn.melbelia.znpd.dto.LoginDto;

import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J2: login with account and password, as the splash opens it. */
public class LoginTest extends AppTest {

    private LoginActivity login;

    /**
     * Both fields are set on every call, so each submit replaces whatever the previous one typed.
     */
    private void submit(String account, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        settle();
    }

    private LoginActivity openLogin() {
        Bundle first = new Bundle();
        first.putBoolean("first", true);
        return open(LoginActivity.class, first);
    }

    @Test
    public void goodLoginStoresSessionAndOpensMain() {
        login = openLogin();
        // The spaces around the account check that the screen trims it before sending: " zhangwei
        // " arrives as "zhangwei".
        submit(" zhangwei ", "zw2026");

        assertEquals("zhangwei", request("openapi/user_login").fields.get("user_name"));
        assertEquals(MainActivity.class.getName(), nextIntent(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(true, Hawk.get("hawk_has_login"));
        assertEquals(USER_TOKEN, Hawk.get("hawk_session_id"));
        assertEquals("2", Hawk.get("hawk_user_role"));
        assertEquals("zhangwei", Hawk.<LoginDto>get("hawk_login_dto").getUsername());
        assertEquals(USER_TOKEN, Http.sessionId);
        assertEquals("2", Http.userRole);
    }

    @Test
    public void emptyFieldsAndWrongPasswordStayOnLogin() {
        login = openLogin();
        submit("   ", "123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        submit("admin", "  ");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Blank fields are caught on the screen itself: request returns null because neither
        // submit reached the login endpoint.
        assertNull(request("openapi/user_login"));

        submit("admin", "wrong");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(Hawk.get("hawk_has_login"));
    }
}

package cn.melbelia.znpd.ui.main.helpcenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.melbelia.znpd.AppTest;
import cn.melbelia.znpd.R;

import org.junit.Test;

/** J10: the help center, from the home menu, shows the protocol and the other help text. */
public class HelpCenterActivityTest extends AppTest {

    @Test
    public void homeMenuOpensHelpTexts() {
        Activity help = home(false, 5);

        // The class is checked first, so a wrong screen fails here rather than on a missing view.
        assertEquals(HelpCenterActivity.class, help.getClass());
        assertEquals("帮助中心", text(help, R.id.tv_title));
        assertEquals(true, text(help, R.id.tv_protocol).startsWith("用户协议："));
        assertEquals(true, text(help, R.id.tv_other).startsWith("常见问题："));
        // The help texts are fetched with the signed-in user's token.
        assertEquals(USER_TOKEN, request("openapi/other").fields.get("token"));
    }
}

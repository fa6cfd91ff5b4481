/*
 * Opens about us from the mine tab and checks that its text comes from a server request made with
 * the signed-in user's token.
 */
package cn.melbelia.znpd.ui.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import cn.melbelia.znpd.AppTest;
import cn.melbelia.znpd.MainActivity;
import cn.melbelia.znpd.R;

import org.junit.Test;

/** J9: about us, from the mine tab. */
public class AboutUsActivityTest extends AppTest {

    @Test
    public void showsTheServersText() {
        signIn(false);
        MainActivity main = MineFragmentTest.mineTab();
        main.findViewById(R.id.tv_about_us).performClick();
        Activity about = next(main);

        assertEquals(AboutUsActivity.class, about.getClass());
        assertEquals(USER_TOKEN, request("openapi/about_us").fields.get("token"));
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        // Only the start of the text is compared, so the rest of the server's text can change
        // without failing this check.
        assertEquals(true, ((TextView) about.findViewById(R.id.tv)).getText().toString().startsWith("智能配电云平台"));
    }
}

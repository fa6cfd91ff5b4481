/*
 * Checks the mine tab's logout: which stored keys go and which stay, and that a fresh start of the
 * app then leads to login. mineTab() is shared with the other profile tests, which reach their
 * screens from it.
 */
package cn.melbelia.znpd.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import cn.melbelia.znpd.AppTest;
import cn.melbelia.znpd.MainActivity;
import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.auth.LoginActivity;

import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J6: the mine tab; logging out leads to login, and so does the next start of the app. */
public class MineFragmentTest extends AppTest {

    /** The main screen showing the mine tab, as a user switches to it. */
    static MainActivity mineTab() {
        MainActivity main = open(MainActivity.class, null);
        ((RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        // settle() runs after the switch so the tab is in place before callers click views in it.
        settle();
        return main;
    }

    @Test
    public void logOutClearsLoginAndLeadsToLogin() throws Exception {
        signIn(true);
        // These two keys are stored before logout to check that it keeps them while removing the
        // login keys.
        Hawk.put("hawk_first_install", false);
        Hawk.put("search_key_wordSearchPJLocationActivity", Collections.singletonList("贵阳"));
        MainActivity main = mineTab();
        main.findViewById(R.id.tv_personal_info).performClick();
        next(main); // the profile caches hawk_user_account
        assertTrue(Hawk.contains("hawk_user_account"));

        main.findViewById(R.id.btn_logout).performClick();
        assertEquals(LoginActivity.class.getName(), nextIntent(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        for (String key : new String[]{"hawk_has_login", "hawk_login_dto", "hawk_session_id",
                "hawk_user_role", "hawk_user_account"}) {
            assertTrue(key, !Hawk.contains(key));
        }
        assertNull(Http.sessionId);
        assertNull(Http.userRole);
        assertEquals(false, Hawk.get("hawk_first_install"));
        assertTrue(Hawk.contains("search_key_wordSearchPJLocationActivity"));

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher activity is found from the package manager's launch intent rather than by
        // class, then built and set up as on a fresh start.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // Runs main-looper work due within the next 1600 ms, so anything the launcher posts with a
        // delay up to that long runs before its next screen is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(LoginActivity.class, next(splash).getClass());
    }
}

/*
 * Builds whatever activity the package manager names in the launch intent, then advances the main
 * looper in two steps to check that the splash waits before moving on. Nothing has been started at
 * 1400 ms, and something has by 1600 ms. The login flag stored in Hawk decides between login and
 * the main screen.
 */
package cn.melbelia.znpd.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.melbelia.znpd.AppTest;
import cn.melbelia.znpd.MainActivity;

import com.orhanobut.hawk.Hawk;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J1: the launcher's splash routes to login on a fresh install, to the main screen once logged in. */
public class StartTest extends AppTest {

    private Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // The 1400 and 200 ms steps bracket the splash delay. A delay outside that window fails
        // either the null check or next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return next(splash);
    }

    @Test
    public void freshInstallReachesLogin() throws Exception {
        assertEquals(LoginActivity.class, launch().getClass());
    }

    @Test
    public void storedLoginReachesMain() throws Exception {
        // Only the flag is stored here. freshInstallReachesLogin depends on the flag being absent.
        Hawk.put("hawk_has_login", true);
        assertEquals(MainActivity.class, launch().getClass());
    }
}

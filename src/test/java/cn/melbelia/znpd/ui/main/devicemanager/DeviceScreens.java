package cn.melbelia.znpd.ui.main.devicemanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melbelia.znpd.AppTest;
import cn.melbelia.znpd.R;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the device-management tests: find what a screen shows and tap it as a user would. */
abstract class DeviceScreens extends AppTest {

    /** The texts of the visible TextViews under the view with this id. */
    static List<String> texts(Activity activity, int id) {
        // Looks the view up by id and reads it like texts(View).
        return texts(activity.findViewById(id));
    }

    /** The texts of the visible TextViews under root. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views(root, TextView.class)) {
            // Only views actually shown count: a view that is GONE or INVISIBLE, or sits under
            // such a parent, drops out, so folded rows never appear.
            if (view.isShown()) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** The URL of an uploaded picture as the backend answers it: on the app's server. */
    static String upload(String name) {
        // The name is appended right after "upload/", so server_url must end with its own slash.
        return RuntimeEnvironment.getApplication().getString(R.string.server_url) + "upload/" + name;
    }

    /** Taps the banner picture on show and gives the URL of the picture viewer it started (left to next()). */
    static String tapBanner(Activity activity) {
        ViewGroup banner = activity.findViewById(R.id.banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.computeScroll(); // a frame: a page turn under way ends where its time says
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager keeps pages on either side as children too. The one on show is the page
            // whose left edge equals the scroll position.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                // The started screen is only peeked at, not taken, so next() can still open it.
                Intent viewer = shadowOf(activity).peekNextStartedActivity();
                assertEquals("com.library.activity.BigImageShowActivity", viewer.getComponent().getClassName());
                return viewer.getStringExtra("url");
            }
        }
        throw new AssertionError("no banner picture on show");
    }
}

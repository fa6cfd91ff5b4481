/*
 * Opens the guide as a signed-in user. The bottom bar must appear only on the third and last page
 * and hide again when paging back. Tapping btn_now stores false under the first-install key in
 * Hawk, finishes the guide and leads to the main screen.
 */
package cn.melbelia.znpd.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.melbelia.znpd.AppTest;
import cn.melbelia.znpd.MainActivity;
import cn.melbelia.znpd.R;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;

/** J11: the guide, started by an explicit intent: 3 pages, 立即体验 on the last opens the main screen. */
public class GuideTest extends AppTest {

    @Test
    public void lastPageLeadsToMain() {
        signIn(false);
        GuideActivity guide = open(GuideActivity.class, null);
        ViewPager pager = guide.findViewById(R.id.vp);
        View bottom = guide.findViewById(R.id.ll_bottom);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, bottom.getVisibility());

        pager.setCurrentItem(2, false);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        // Paging back to the middle page shows that visibility follows every page change, not only
        // the first arrival on the last page.
        pager.setCurrentItem(1, false);
        assertEquals(View.GONE, bottom.getVisibility());
        pager.setCurrentItem(2, false);

        guide.findViewById(R.id.btn_now).performClick();
        assertEquals(false, Hawk.get("hawk_first_install"));
        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class, next(guide).getClass());
    }
}

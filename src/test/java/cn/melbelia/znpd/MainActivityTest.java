package cn.melbelia.znpd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import cn.melbelia.znpd.ui.main.MainFragment;
import cn.melbelia.znpd.ui.mine.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J3: the main shell's two tabs and its double back press to exit. */
public class MainActivityTest extends AppTest {

    /**
     * Settles first, so the fragment transaction from the last tab change has been committed.
     */
    private static Fragment shown(MainActivity main) {
        settle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    @Test
    public void tabsSwapFragments() {
        signIn(false);
        MainActivity main = open(MainActivity.class, null);
        assertTrue(shown(main) instanceof MainFragment);

        ((RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        assertTrue(shown(main) instanceof MineFragment);
        assertTrue(main.findViewById(R.id.tv_personal_info).isShown());

        ((RadioButton) main.findViewById(R.id.rb_main)).setChecked(true);
        assertTrue(shown(main) instanceof MainFragment);
        assertTrue(main.findViewById(R.id.vp_menu).isShown());

        ((RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        assertTrue(shown(main) instanceof MineFragment);
    }

    @Test
    public void backTwiceWithinOneSecondExits() {
        signIn(false);
        MainActivity main = open(MainActivity.class, null);

        // The first press only warns with a toast and keeps the activity open.
        main.onBackPressed();
        assertEquals("再按一次退出智能配电", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The second press comes at once, well inside the one-second window.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}

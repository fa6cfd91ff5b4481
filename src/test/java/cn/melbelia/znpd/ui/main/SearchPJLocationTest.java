/*
 * Reaches project search from the home tab's search icon. A keyword sent with the keyboard's done
 * action is posted as pj_name, and its one result opens the project detail with that project's id.
 * The second test drives a screen through its full lifecycle with a controller. After that screen
 * is destroyed, the keyword history is read from Hawk. A reopened screen then shows the history as
 * chips, and tapping a chip searches again.
 */
package cn.melbelia.znpd.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.melbelia.znpd.AppTest;
import cn.melbelia.znpd.MainActivity;
import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.devicemanager.ProjectAddressDetailActivity;

import com.orhanobut.hawk.Hawk;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J5: project search from the home tab, with its keyword history. */
public class SearchPJLocationTest extends AppTest {

    /**
     * This class extends AppTest rather than OrderAreaTest, so it has its own copy of the same
     * type-and-send steps.
     */
    private static void search(Activity search, String keyword) {
        EditText content = search.findViewById(R.id.content);
        content.setText(keyword);
        content.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
    }

    @Test
    public void searchFromHomeOpensTheProject() {
        signIn(false);
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.iv_search).performClick();
        Activity search = next(main);

        search(search, "贵阳");
        assertEquals("贵阳", request("openapi/project_search").fields.get("pj_name"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.refresh_layout).getVisibility());
        RecyclerView rv = search.findViewById(R.id.rv);
        assertEquals(1, rv.getAdapter().getItemCount());

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = next(search);
        assertEquals(ProjectAddressDetailActivity.class, detail.getClass());
        assertEquals("P001", detail.getIntent().getStringExtra("id"));
        assertEquals("P001", request("openapi/project_info").fields.get("pj_id"));
    }

    @Test
    public void emptyKeywordAndHistoryOfNine() {
        signIn(false);
        // A controller is used instead of open so that the test can pause, stop and destroy this
        // first screen itself before the second screen reads the history.
        ActivityController<SearchPJLocationActivity> first =
                Robolectric.buildActivity(SearchPJLocationActivity.class).setup();
        search(first.get(), "");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertNull(request("openapi/project_search"));

        // Trace: k1 to k10 are ten keywords but only nine are kept, so k1, the oldest, is dropped.
        // Searching k5 again still leaves k2 through k10 in the same order, so a repeat neither
        // adds a second entry nor moves k5 to the end.
        for (int i = 1; i <= 10; i++) {
            search(first.get(), "k" + i);
        }
        search(first.get(), "k5");
        assertEquals(View.VISIBLE, first.get().findViewById(R.id.tv_empty).getVisibility());
        first.pause().stop().destroy();
        List<String> kept = Hawk.get("search_key_wordSearchPJLocationActivity");
        assertEquals(Arrays.asList("k2", "k3", "k4", "k5", "k6", "k7", "k8", "k9", "k10"), kept);

        SearchPJLocationActivity again = open(SearchPJLocationActivity.class, null);
        RecyclerView chips = again.findViewById(R.id.rv_keywords);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_keyword).getVisibility());
        // Position 8, the ninth chip, holds k10, so chips are listed oldest first, in the order
        // Hawk keeps them.
        View chip = chips.findViewHolderForAdapterPosition(8).itemView;
        assertEquals("k10", ((TextView) chip.findViewById(R.id.tv_text)).getText().toString());
        chip.performClick();
        settle();
        assertEquals("k10", request("openapi/project_search").fields.get("pj_name"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_empty).getVisibility());
    }
}

/*
 * Builds a StateLayoutManager with a content page plus empty, error and network-error pages, and
 * checks its root layout. Right after build, the root fills its parent's height and the content's
 * title view is visible. Each show call must leave exactly one visible child of the root, as
 * counted by shown. A click on the network page's retry view must call the retry listener once,
 * and showing content again makes the title visible.
 */
package com.library.utils.statusview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The status pages: content at once, exactly one page shown, and the network page's retry. */
@RunWith(RobolectricTestRunner.class)
public class StateLayoutManagerTest {

    /**
     * Counts calls to the retry listener.
     */
    private int retries;

    /**
     * Counts only the root's direct children that are VISIBLE, so a page nested deeper would not
     * be counted.
     */
    private static int shown(ViewGroup root) {
        int count = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            count += root.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return count;
    }

    @Test
    public void switchesPagesAndRetries() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        StateLayoutManager manager = StateLayoutManager.newBuilder(activity)
                .contentView(R.layout.widget_title)
                .emptyDataView(R.layout.layout_emptydata)
                .netWorkErrorView(R.layout.layout_networkerror)
                .netWorkErrorRetryViewId(R.id.ll_network_error)
                .errorView(R.layout.layout_error)
                .onRetryListener(() -> retries++)
                .build();
        ViewGroup root = (ViewGroup) manager.getRootLayout();
        activity.setContentView(root);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, root.getLayoutParams().height);
        View title = root.findViewById(R.id.tv_title);
        assertNotNull(title);
        assertEquals(View.VISIBLE, title.getVisibility());

        manager.showEmptyData();
        assertEquals(1, shown(root));
        manager.showError();
        assertEquals(1, shown(root));
        manager.showNetWorkError();
        assertEquals(1, shown(root));
        // The id given to netWorkErrorRetryViewId is the view whose click triggers the retry.
        root.findViewById(R.id.ll_network_error).performClick();
        assertEquals(1, retries);
        manager.showContent();
        assertEquals(1, shown(root));
        assertEquals(View.VISIBLE, title.getVisibility());
    }
}

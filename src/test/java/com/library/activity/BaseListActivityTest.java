/*
 * Drives the paged list screen with simulated finger drags and records which page numbers it
 * loads. PagedActivity is a minimal subclass whose loadPageData stores the requested page and then
 * calls onLoad with it, so each pull's request can be read from pages. A downward drag on the
 * refresh layout must request page 1. Two upward drags, each after setting both directions again,
 * must then request pages 2 and 3 in that order.
 */
package com.library.activity;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.library.R;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

import cn.melbelia.znpd.ui.mine.adapter.StringAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The paged list: pulling down loads page 1, pulling up loads the next page. */
@RunWith(RobolectricTestRunner.class)
public class BaseListActivityTest {

    public static class PagedActivity extends BaseListActivity {
        /**
         * Every page number passed to loadPageData, in call order. The test reads it by index.
         */
        final List<Integer> pages = new ArrayList<>();

        @Override
        public RecyclerView.Adapter getAdapter() {
            return new StringAdapter(new ArrayList<String>());
        }

        @Override
        public void getDataRequest() {
        }

        @Override
        public void loadPageData(int pageNumber) {
            pages.add(pageNumber);
            onLoad(pageNumber);
        }

        @Override
        protected void onGetBundle(android.os.Bundle bundle) {
        }
    }

    /**
     * Sends one down event, ten evenly spaced moves and one up event at x 100, 10 ms apart, so the
     * layout sees a continuous drag. For example, from 50 to 700 each move advances 65 px, so the
     * first move is at 115 and the tenth at 700.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullDownLoadsPageOneAndPullUpTheNext() {
        PagedActivity activity = Robolectric.setupActivity(PagedActivity.class);
        View refresh = activity.findViewById(R.id.ref_layout);

        drag(refresh, 50, 700);
        assertEquals(1, (int) activity.pages.get(0));

        // Both directions are set again before each upward drag, since the test needs each up pull
        // to be accepted.
        activity.mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        drag(refresh, 700, 50);
        activity.mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        drag(refresh, 700, 50);
        // Three loads in all: the pull down, then the two pulls up, each asking for the page after
        // the last one loaded.
        assertEquals(3, activity.pages.size());
        assertEquals(2, (int) activity.pages.get(1));
        assertEquals(3, (int) activity.pages.get(2));
    }
}

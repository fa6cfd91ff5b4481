/*
 * Checks that StringAdapter shows the very list the caller passed in, and that item clicks report
 * positions into that list. Entries are added only after the adapter is attached, so the rows can
 * only appear through the shared list. After a manual measure and layout, the second row shows the
 * second entry, and clicking it gives position 1.
 */
package com.library.adapter.recyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.melbelia.znpd.ui.mine.adapter.StringAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The adapter shows the caller's own list, and an item click gives the position in it. */
@RunWith(RobolectricTestRunner.class)
public class RecyclerAdapterTest {

    @Test
    public void itemClickIndexesTheSharedList() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> data = new ArrayList<>();
        StringAdapter adapter = new StringAdapter(data);
        // A one-element array lets the lambda write the position. The value -1 means no click has
        // come yet.
        final int[] clicked = {-1};
        adapter.setOnItemClickListener((v, position) -> clicked[0] = position);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);

        data.add("华北");
        data.add("华南");
        adapter.notifyDataSetChanged();
        // Measuring and laying out by hand, at 480 by 800, makes the RecyclerView create its rows
        // within the test.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        assertEquals("华南", ((TextView) list.getChildAt(1).findViewById(cn.melbelia.znpd.R.id.tv_text)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);
        assertEquals("华南", data.get(clicked[0]));
    }
}

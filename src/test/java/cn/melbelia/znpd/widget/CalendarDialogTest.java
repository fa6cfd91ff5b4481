/*
 * Checks that the calendar dialog, shown over a bare Robolectric activity, lays out the month with
 * its marked days. Days 3 and 25 carry a second text line with the mark, and day 3 also has a
 * background, while day 4 shows only its number.
 */
package cn.melbelia.znpd.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.OrderAreaTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J46: the calendar dialog shows this month with its marked days. */
public class CalendarDialogTest extends OrderAreaTest {

    @Test
    public void showsTheMonthWithItsMarks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarDialog dialog = new CalendarDialog(activity, null);
        dialog.show();
        assertTrue(dialog.isShowing());
        View calendar = dialog.findViewById(R.id.calendar_view);
        // Cells are looked up by day number through the inherited cell helper. Day 4 is the
        // unmarked case it is compared against.
        TextView marked = cell(calendar, 3);
        assertEquals("3\n假", marked.getText().toString());
        assertNotNull(marked.getBackground());
        assertEquals("25\n假", cell(calendar, 25).getText().toString());
        assertEquals("4", cell(calendar, 4).getText().toString());
    }
}

package cn.melbelia.znpd.ui.main.alarm;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.melbelia.znpd.R;

import org.junit.Test;

/** J25: the alarm search keeps the scope of the list it was opened from, and both statuses. */
public class SearchAlarmActivityTest extends AlarmScreens {

    @Test
    public void searchFromARoomsAlarmsStaysInThatRoom() {
        signIn(true);
        Bundle room = new Bundle();
        // Type 2 with a room id scopes the list to that room.
        room.putInt("type", 2);
        room.putString("id", "R101");
        AlarmActivity alarms = open(AlarmActivity.class, room);
        alarms.findViewById(R.id.iv_search).performClick();
        Activity search = next(alarms);

        TextView box = search.findViewById(R.id.content);
        box.setText("过");
        // The search runs on the keyboard's done action.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();

        // The search sends the list's scope, type and id, along with the typed event.
        assertEquals("2", sent("type"));
        assertEquals("R101", sent("id"));
        assertEquals("过", sent("event"));
        // 过流 A0001 (unhandled) and 过压 A0005 (handled) of room R101; not 过流 A0007 of room R201
        assertEquals(asList("A0001", "A0005"), alarmIds(search, (RecyclerView) search.findViewById(R.id.rv)));
        ((RecyclerView) search.findViewById(R.id.rv)).getChildAt(1).performClick();
        // Row 1 is the handled A0005; from the search it hands status 2, where the list's handled
        // tab hands 1.
        assertEquals(2, nextIntent(search).getIntExtra("status", -1));
    }
}

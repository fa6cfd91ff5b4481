/*
 * Checks the alarm list screen in three ways. Opened from the home menu, it splits every alarm
 * between status tab 0 and tab 1. Opened from a detail screen's alarm tile, it sends that screen's
 * id and lists only that scope. Its calendar panel marks the days that have alarms and filters the
 * shown tab by a tapped day. Alarm ids are read through the AlarmScreens helpers, which tap each
 * row and read the mAlarmId carried by the intent that the tap starts.
 */
package cn.melbelia.znpd.ui.main.alarm;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.melbelia.znpd.MainActivity;
import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.devicemanager.DianqiyuanjianDetailActivity;
import cn.melbelia.znpd.ui.main.devicemanager.PeidianguiDetailActivity;
import cn.melbelia.znpd.ui.main.devicemanager.PeidianshiDetailActivity;
import cn.melbelia.znpd.ui.main.devicemanager.ProjectAddressDetailActivity;

import com.haibin.calendarview.CalendarView;

import org.junit.Test;

/** J24: the alarm list, its two status tabs, its scope and its calendar. */
public class AlarmActivityTest extends AlarmScreens {

    @Test
    public void homeMenuListsEveryAlarmUnderItsStatusTab() {
        signIn(true);
        MainActivity main = open(MainActivity.class, null);
        tap(main, main.getString(R.string.event_alarm));
        AlarmActivity alarms = (AlarmActivity) next(main);

        assertEquals("事件告警", ((TextView) alarms.findViewById(R.id.tv_title)).getText().toString());
        // From the home menu the list asks with type "0" and sends no id field at all, so the
        // request is not scoped.
        assertEquals("0", sent("type"));
        assertEquals(null, sent("id"));
        assertEquals(asList("A0001", "A0002", "A0007"), alarmIds(alarms, tab(alarms, 0)));
        assertEquals(asList("A0003", "A0004", "A0005", "A0006"), alarmIds(alarms, tab(alarms, 1)));
        // A row of tab 1 must hand status 1 to the screen it opens.
        tab(alarms, 1).getChildAt(0).performClick();
        assertEquals(1, nextIntent(alarms).getIntExtra("status", -1));
    }

    @Test
    public void alarmTilesOfTheDetailScreensScopeTheList() {
        signIn(false);
        // Each case holds a detail screen class, the id it is opened with, and the expected ids of
        // tab 0 and tab 1 once the list is scoped to that id.
        Object[][] cases = {
                {ProjectAddressDetailActivity.class, "P002", asList("A0007"), asList("A0003")},
                {PeidianshiDetailActivity.class, "R101", asList("A0001", "A0002"), asList("A0005", "A0006")},
                {PeidianguiDetailActivity.class, "B1011", asList("A0001"), asList("A0005", "A0006")},
                {DianqiyuanjianDetailActivity.class, "ZN1011001", asList("A0001"), asList("A0006")},
        };
        for (Object[] c : cases) {
            Bundle b = new Bundle();
            b.putString("id", (String) c[1]);
            @SuppressWarnings("unchecked")
            Activity detail = open((Class<? extends Activity>) c[0], b);
            tap(detail, "故障报警汇总");
            AlarmActivity alarms = (AlarmActivity) next(detail);
            assertEquals(c[1], sent("id"));
            // A request found by the cur_month field is the last get_alarm_list call that sent
            // that field, so this checks that the calendar's marks request carries the scope too.
            assertEquals(c[1], request("openapi/get_alarm_list", "cur_month").fields.get("id"));
            // The id is the assertion message, so a failing case names itself.
            assertEquals(c[1].toString(), c[2], alarmIds(alarms, tab(alarms, 0)));
            assertEquals(c[1].toString(), c[3], alarmIds(alarms, tab(alarms, 1)));
        }
    }

    @Test
    public void calendarMarksAlarmDaysAndADayFiltersTheShownTab() {
        signIn(true);
        AlarmActivity alarms = open(AlarmActivity.class, null);
        View calendar = alarms.findViewById(R.id.scv);
        alarms.findViewById(R.id.iv_date).performClick();
        settle();
        assertEquals(View.VISIBLE, calendar.getVisibility());

        // to December 2026, whatever month today is: the month's marks are asked for again
        ((CalendarView) calendar.findViewById(R.id.cv)).scrollToCalendar(2026, 11, 1);
        // The right arrow steps one month past the scrolled-to month, and that step must send the
        // new cur_month.
        calendar.findViewById(R.id.iv_to_right).performClick();
        settle();
        assertEquals("2026-12", sent("cur_month"));
        View days = calendar.findViewById(R.id.cv);
        // Days with alarms are drawn with white text; day 12 has none and must not be white.
        for (int day : new int[]{2, 5, 8, 10, 11}) {
            assertEquals("day " + day, Color.WHITE, text(days, "" + day).getCurrentTextColor());
        }
        assertFalse(Color.WHITE == text(days, "12").getCurrentTextColor());

        // Tapping a day sends alarm_time for that day and narrows the shown tab 0 to its alarms.
        text(days, "11").performClick();
        settle();
        assertEquals("2026-12-11", sent("alarm_time"));
        assertEquals(asList("A0001"), alarmIds(alarms, tab(alarms, 0)));

        ((ViewPager) alarms.findViewById(R.id.vp)).setCurrentItem(1);
        text(calendar, "5").performClick();
        settle();
        assertEquals(asList("A0004"), alarmIds(alarms, tab(alarms, 1)));
        assertEquals(asList("A0001"), alarmIds(alarms, tab(alarms, 0)));

        // The date icon toggles the panel, so a second tap hides it again.
        alarms.findViewById(R.id.iv_date).performClick();
        assertEquals(View.GONE, calendar.getVisibility());
    }
}

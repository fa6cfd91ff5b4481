package cn.melbelia.znpd.ui.main.alarm;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import backend.BackendServer;

import cn.melbelia.znpd.AppTest;
import cn.melbelia.znpd.R;

import java.util.ArrayList;
import java.util.List;

/** What the alarm tests share: what the list asked the backend, its tabs and the alarms a list shows. */
abstract class AlarmScreens extends AppTest {

    /** The value of a field in the last get_alarm_list request that sent it, or null. */
    static String sent(String field) {
        // A null result means no get_alarm_list request sent this field.
        BackendServer.Request sent = request("openapi/get_alarm_list", field);
        return sent == null ? null : sent.fields.get(field);
    }

    /** The list of tab 0 (未处理) or 1 (已处理) of an AlarmActivity. */
    static RecyclerView tab(FragmentActivity alarms, int index) {
        // "android:switcher:<pager id>:<index>" is the tag FragmentPagerAdapter gives its pages,
        // so a page is found only once the pager has made it.
        return alarms.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + index)
                .getView().findViewById(R.id.rv);
    }

    /** The alarm ids the rows of a list hand on when each is tapped, in row order. */
    static List<String> alarmIds(Activity host, RecyclerView list) {
        // Rows become children only after layout, and only the rows it attaches are counted.
        layout(list);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
            Intent intent = nextIntent(host);
            // A row that opens any other screen adds its whole intent text, so the mismatch shows
            // in the failure.
            ids.add(AlarmDetailActivity.class.getName().equals(intent.getComponent().getClassName())
                    ? intent.getStringExtra("mAlarmId") : intent.toString());
        }
        return ids;
    }
}

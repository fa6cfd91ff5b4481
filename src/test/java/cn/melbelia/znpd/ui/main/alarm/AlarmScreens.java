package cn.melbelia.znpd.ui.main.alarm;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melbelia.znpd.AppTest;
import cn.melbelia.znpd.R;

import java.util.ArrayList;
import java.util.List;

/** What the alarm tests share: taps on list items by their text, and the alarms a list shows. */
abstract class AlarmScreens extends AppTest {

    /** The value of a field in the last get_alarm_list request that sent it, or null. */
    static String sent(String field) {
        synchronized (server.requests) {
            for (int i = server.requests.size() - 1; i >= 0; i--) {
                if (server.requests.get(i).path.equals("openapi/get_alarm_list") && server.requests.get(i).fields.containsKey(field)) {
                    return server.requests.get(i).fields.get(field);
                }
            }
        }
        return null;
    }

    /** The view under root showing exactly this text, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list item that shows this text, as a user does. */
    static void tapItem(Activity activity, String label) {
        View view = text(activity.getWindow().getDecorView(), label);
        assertNotNull(label, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** The list of tab 0 (未处理) or 1 (已处理) of an AlarmActivity. */
    static RecyclerView tab(FragmentActivity alarms, int index) {
        return alarms.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + index)
                .getView().findViewById(R.id.rv);
    }

    /** The alarm ids the rows of a list hand on when each is tapped, in row order. */
    static List<String> alarmIds(Activity host, RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
            Intent intent = nextIntent(host);
            ids.add(AlarmDetailActivity.class.getName().equals(intent.getComponent().getClassName())
                    ? intent.getStringExtra("mAlarmId") : intent.toString());
        }
        return ids;
    }
}

/*
 * Tests the component's 状态曲线 screen. The line types are asked with m_type 2, and
 * machine_status_log is asked with the component's sn, the chosen type's code and the period. The
 * chart must draw one point per key in numeric order, with the hour labels "n时" under 日 and plain
 * numbers under 月. choose() drives a spinner through its popup as a user would, and curve() reads
 * the drawn line back as "label=value" strings.
 */
package cn.melbelia.znpd.ui.main.devicemanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.melbelia.znpd.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J18: 状态曲线 of a component lists the line types of its m_type (get_line_type) and draws machine_status_log for
 * the chosen type and period: one point per key, in the keys' numeric order, labelled with the hour for 日.
 */
public class StatusQXActivityTest extends DeviceScreens {

    /** Opens the spinner's list and picks the item, as a user does. */
    private static void choose(Activity activity, int spinner, String item) {
        // The click opens the spinner's popup window. The latest popup's content is either the
        // ListView itself or a group whose first child is the list.
        activity.findViewById(spinner).performClick();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The item is matched by its toString(), so the spinner's items must print as the text
            // shown.
            if (item.equals(list.getAdapter().getItem(i).toString())) {
                // getChildAt(i) only finds a row that is laid out, so the wanted item must be
                // among the visible rows. settle() then lets the request the choice starts come
                // back.
                list.performItemClick(list.getChildAt(i), i, i);
                settle();
                return;
            }
        }
        // Reached only when no adapter item prints as item.
        throw new AssertionError("no item " + item);
    }

    private static List<String> curve(Activity activity) {
        LineChartData data = ((LineChartView) activity.findViewById(R.id.chart)).getLineChartData();
        List<String> curve = new ArrayList<>();
        // The line has one point more than the axis has labels, and label i pairs with point i +
        // 1, so the first point is skipped.
        List<PointValue> points = data.getLines().get(0).getValues();
        List<AxisValue> labels = data.getAxisXBottom().getValues();
        for (int i = 0; i < labels.size(); i++) {
            PointValue point = points.get(i + 1);
            // Each label must sit at the x of its point, so a label can't be read against the
            // wrong value.
            assertEquals(labels.get(i).getValue(), point.getX(), 0);
            // For example, label "1时" with point y 97.5 gives "1时=97.5".
            curve.add(new String(labels.get(i).getLabelAsChars()) + "=" + point.getY());
        }
        return curve;
    }

    @Test
    public void componentCurveDrawsOnePointPerKeyForTheChosenTypeAndPeriod() {
        signIn(true);
        Bundle from = new Bundle();
        from.putString("id", "ZN1011001");
        Activity device = open(DianqiyuanjianDetailActivity.class, from);
        tap(device, "状态曲线");
        Activity curve = next(device);
        assertEquals("2", request("openapi/get_line_type").fields.get("m_type"));
        // The first line type, A相电流, and the period 日 are preselected. They send type ia and
        // period 1.
        assertEquals("A相电流 日", text(curve, R.id.sp1) + " " + text(curve, R.id.sp5));
        assertEquals("ZN1011001 ia 1", fields(request("openapi/machine_status_log").fields));
        List<String> hours = Arrays.asList("1时=97.5", "2时=87.5", "3时=105.0", "4时=95.0", "5时=85.0", "6时=102.5",
                "7时=92.5", "8时=82.5", "9时=100.0", "10时=90.0", "11时=80.0", "12时=97.5");
        assertEquals(hours, curve(curve));

        choose(curve, R.id.sp1, "有功功率");
        // Changing the line type re-asks with code pt and leaves the period at 1.
        assertEquals("ZN1011001 pt 1", fields(request("openapi/machine_status_log").fields));
        choose(curve, R.id.sp5, "月");
        // The period 月 sends 2, and its labels become bare numbers: the first, "1", and the
        // twelfth, "12", both read 97.5.
        assertEquals("ZN1011001 pt 2", fields(request("openapi/machine_status_log").fields));
        assertEquals("1=97.5", curve(curve).get(0));
        assertEquals("12=97.5", curve(curve).get(11));
    }

    private static String fields(java.util.Map<String, String> fields) {
        // A field that was not sent reads as "null" in the joined string, so the comparison fails
        // on it.
        return fields.get("machine_sn") + " " + fields.get("type") + " " + fields.get("period");
    }
}

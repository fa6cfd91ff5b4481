package cn.melbelia.znpd.ui.main.effanaly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import cn.melbelia.znpd.AppTest;
import cn.melbelia.znpd.R;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;

/** Ways into the chart screens of the efficiency and company areas, and readers of what they draw. */
public abstract class ChartScreens extends AppTest {

    /** Clicks a row (by id) of a screen and opens the screen it starts. */
    protected static Activity click(Activity from, int id) {
        // The click goes to the view itself, not by text, and next() then opens the screen it
        // started.
        from.findViewById(id).performClick();
        return next(from);
    }

    /** Taps each row of a hub and checks that it opens its screen, with no extras. */
    protected static void assertRowsOpen(Activity hub, int[] rows, Class<?>... screens) {
        // rows and screens are matched by index. Fewer screens than rows throws.
        for (int i = 0; i < rows.length; i++) {
            hub.findViewById(rows[i]).performClick();
            // Lets the click's work finish before the started Intent is read.
            settle();
            Intent intent = nextIntent(hub);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The screen must get no Bundle at all, not even an empty one.
            assertNull(intent.getExtras());
        }
    }

    /** Restarts the backend on the sample data with these endpoints answering otherwise: path, JSON answer, ... */
    protected static void answering(String... pathsAndAnswers) throws IOException {
        // The sample is parsed afresh each time, so earlier overrides never carry over.
        JsonObject data = new JsonParser().parse(sample()).getAsJsonObject();
        for (int i = 0; i < pathsAndAnswers.length; i += 2) {
            // add() replaces an endpoint already in the sample. An odd count of arguments throws
            // on the missing answer.
            data.add(pathsAndAnswers[i], new JsonParser().parse(pathsAndAnswers[i + 1]));
        }
        backend(data.toString());
    }

    protected static String title(Activity activity) {
        return text(activity, R.id.tv_title);
    }

    /** Picks item index of a spinner as a user does: opens its list and taps the row. */
    protected static void pick(MaterialSpinner spinner, int index) {
        spinner.performClick();
        // The spinner keeps its list in the private field mPopup, read by reflection. A rename of
        // that field breaks this.
        ListPopupWindow popup = get(spinner, "mPopup");
        popup.performItemClick(index);
        settle();
    }

    /** Taps tab i of a screen's tab strip. */
    protected static void showTab(View strip, int i) {
        ((ViewGroup) ((ViewGroup) strip).getChildAt(0)).getChildAt(i).performClick();
        // Lets the tab's page and any ask it starts settle before the test reads it.
        settle();
    }

    /** Sets the date of the date dialog that is showing and confirms it. */
    protected static void pickDate(int year, int month, int day) {
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, while month here runs 1 to 12. pickDate(2026, 12,
        // 11) sets month index 11.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    protected static <F extends Fragment> F tab(FragmentActivity activity, Class<F> type) {
        // The first fragment of that type in the manager's order wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The page of a tab screen whose fragment was made with arguments {"type": type}. */
    protected static <F extends Fragment> F page(FragmentActivity activity, Class<F> kind, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment of this kind without arguments throws here.
            if (kind.isInstance(f) && f.getArguments().getInt("type") == type) {
                return kind.cast(f);
            }
        }
        throw new AssertionError("no page " + type);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T get(Object target, String name) {
        // getDeclaredField sees only a class's own fields, so the lookup walks up the
        // superclasses. The most derived field of that name wins.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** Each column as "axisLabel[label=value@RRGGBB, ...]" ("-" for a subcolumn without label). */
    protected static String columns(ColumnChartData data) {
        assertNotNull(data);
        return columns(data.getColumns(), data.getAxisXBottom());
    }

    protected static String columns(List<Column> columns, Axis x) {
        StringBuilder s = new StringBuilder();
        List<AxisValue> axis = x.getValues();
        for (int k = 0; k < columns.size(); k++) {
            Column column = columns.get(k);
            // Axis labels are taken by column index. An empty axis gives no label. A non-empty
            // axis shorter than the columns throws.
            s.append(k > 0 ? " " : "").append(axis.isEmpty() ? "" : label(axis.get(k).getLabelAsChars())).append("[");
            for (int j = 0; j < column.getValues().size(); j++) {
                SubcolumnValue v = column.getValues().get(j);
                // Values print as Java floats, such as 12.0.
                s.append(j > 0 ? "," : "").append(label(v.getLabelAsChars())).append("=").append(v.getValue())
                        .append("@").append(hex(v.getColor()));
            }
            s.append("]");
        }
        return s.toString();
    }

    /** Each slice as "label=value@RRGGBB". */
    protected static String slices(List<SliceValue> values) {
        StringBuilder s = new StringBuilder();
        for (SliceValue v : values) {
            s.append(s.length() > 0 ? " " : "").append(label(v.getLabelAsChars())).append("=").append(v.getValue())
                    .append("@").append(hex(v.getColor()));
        }
        return s.toString();
    }

    /** Each slice of an MPAndroidChart pie as "label=value text@RRGGBB". */
    protected static String pie(com.github.mikephil.charting.charts.PieChart chart) {
        com.github.mikephil.charting.data.PieData data = chart.getData();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < data.getDataSet().getEntryCount(); i++) {
            com.github.mikephil.charting.data.PieEntry e = data.getDataSet().getEntryForIndex(i);
            s.append(i > 0 ? " " : "").append(e.getLabel()).append("=")
                    .append(data.getValueFormatter().getFormattedValue(e.getValue(), e, 0, null))
                    .append("@").append(hex(data.getDataSet().getColor(i)));
        }
        return s.toString();
    }

    /** The legend rows of a ChartShowAdapter list as drawn: "text1|text2|RRGGBB" ("-" when no swatch). */
    protected static List<String> legend(RecyclerView rv) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is bound for each row instead of reading laid-out children, so rows
            // off screen are read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View swatch = holder.itemView.findViewById(R.id.v_color);
            rows.add(((TextView) holder.itemView.findViewById(R.id.tv_text1)).getText() + "|"
                    + ((TextView) holder.itemView.findViewById(R.id.tv_text2)).getText() + "|"
                    + (swatch.getVisibility() == View.VISIBLE
                    ? hex(((android.graphics.drawable.ColorDrawable) swatch.getBackground()).getColor()) : "-"));
        }
        return rows;
    }

    protected static String hex(int color) {
        // Alpha is dropped: 0xFF3F51B5 gives "3F51B5".
        return String.format("%06X", color & 0xFFFFFF);
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String label(char[] chars) {
        // A value without a label prints as "-".
        return chars == null ? "-" : new String(chars);
    }
}

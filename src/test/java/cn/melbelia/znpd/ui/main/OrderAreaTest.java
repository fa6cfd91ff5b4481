package cn.melbelia.znpd.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.znpd.AppTest;
import cn.melbelia.znpd.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowToast;

/** Shared steps of the order screens' tests: order lists, the calendar, picked pictures. */
public abstract class OrderAreaTest extends AppTest {

    /** The intent of the screen opened last by nextForResult. */
    private static Intent sRequest;

    /** The creation times shown by the rows of the order list under root (one per order). */
    protected static List<String> rows(View root) {
        // Only the first RecyclerView under root is read, and only its attached rows.
        RecyclerView list = layout(views(root, RecyclerView.class).get(0));
        List<String> times = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            times.add(text(list.getChildAt(i), R.id.tv_time));
        }
        return times;
    }

    /** Taps a row of the list under root. */
    protected static void clickRow(View root, int row) {
        // row is an adapter position; its holder exists only if the row is laid out, otherwise
        // this throws.
        layout(views(root, RecyclerView.class).get(0)).findViewHolderForAdapterPosition(row).itemView.performClick();
        settle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    protected static void clickCell(AdapterView<?> grid, int position) {
        // The listener gets a null view and the position as its id.
        grid.performItemClick(null, position, position);
        settle();
    }

    /** The resource of the level icon in an order detail's header. */
    protected static int icon(Activity detail) {
        // Compares the resource the drawable was made from, not its pixels.
        return shadowOf(((ImageView) detail.findViewById(R.id.order_image)).getDrawable()).getCreatedFromResId();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types the keyword into a search screen and sends it from the keyboard. */
    protected static void search(Activity search, String keyword) {
        TextView content = search.findViewById(R.id.content);
        content.setText(keyword);
        // The search screens must react to the Done action, as a keyboard sends it.
        content.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Shows the calendar with iv_date, pages it with its arrows to the month and taps the day. */
    protected static void pickDay(Activity activity, int year, int month, int day) {
        click(activity, R.id.iv_date);
        View calendar = activity.findViewById(R.id.scv);
        // Counting months as one number orders them across years: year 2026, month 12 gives 24324.
        // The shown month must use the same numbering as the argument.
        int want = year * 12 + month;
        int shown;
        while ((shown = Integer.parseInt(text(calendar, R.id.tv_year)) * 12
                + Integer.parseInt(text(calendar, R.id.tv_month))) != want) {
            // Each arrow tap moves one month; the loop has no bound, so arrows that never reach
            // the month hang the test.
            calendar.findViewById(shown > want ? R.id.iv_to_left : R.id.iv_to_right).performClick();
            settle();
        }
        cell(calendar, day).performClick();
        settle();
    }

    /** The calendar cell of a day of the shown month. */
    protected static TextView cell(View calendar, int day) {
        for (TextView cell : views(calendar, TextView.class)) {
            // Day cells carry their day as an Integer tag; the first match wins.
            if (Integer.valueOf(day).equals(cell.getTag())) {
                return cell;
            }
        }
        throw new AssertionError("no day " + day);
    }

    /** Small picture files the picker could give, made under the app's files dir. */
    protected static ArrayList<String> pictures(Activity activity, int count) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            File file = new File(activity.getFilesDir(), "pic" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The middle byte is the index, so every file differs; the byte cast wraps past
                // 255.
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i, (byte) 0xFF, (byte) 0xD9});
            }
            paths.add(file.getPath());
        }
        return paths;
    }

    /** Hands the picker's answer (its "result" list) back to the screen that opened it. */
    protected static void pick(Activity activity, ArrayList<String> paths) {
        // The started intent is taken, so each pick needs a fresh start of the picker.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.yuyh.library.imgsel.ui.ISListActivity", picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        settle();
    }

    /** Opens the screen the caller started for a result; {@link #answer} hands its result back. */
    protected static Activity nextForResult(Activity caller) {
        // Peeking leaves the intent for next; each call overwrites the stored request, so only one
        // answer can be pending.
        sRequest = shadowOf(caller).peekNextStartedActivityForResult().intent;
        return next(caller);
    }

    protected static void answer(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(sRequest, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        settle();
    }
}

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): Robolectric is the app's host here. It starts the backend stand-in with its
 * sample data, runs the app as a phone would (MyApplication, then the manifest's launcher
 * activity), lets the splash run out, writes the screen reached to target/start.png and prints the
 * texts on it. Run only on demand (-Dtest=AppStart); it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The backend listens on the port of the app's own server_url, so the app reaches it
        // unchanged.
        String url = RuntimeEnvironment.getApplication().getString(cn.melbelia.znpd.R.string.server_url);
        BackendServer server = BackendServer.start(Uri.parse(url).getPort(), new File("stubs/backend/sample.json"));
        try {
            // Resolves the manifest's launcher activity, as a tap on the home screen would.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity splash = open(launch);
            // Must outlast the splash's delay. If nothing has started by then, the next intent is
            // null and open throws.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
            Activity screen = open(shadowOf(splash).getNextStartedActivity());
            // Runs callbacks posted during setup before the screen is drawn.
            shadowOf(Looper.getMainLooper()).idle();

            View root = screen.getWindow().getDecorView();
            // The xhdpi qualifier doubles dp, so 360x640dp is 720x1280 pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + screen.getClass().getName() + " -> target/start.png");
            printTexts(root);
        } finally {
            // Stops the server even when the run fails, freeing the port for the next run.
            server.stop();
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Builds the activity named in the intent and runs it through create, start and resume.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // Skips invisible subtrees, so hidden layouts print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in brackets. With neither, nothing is printed.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

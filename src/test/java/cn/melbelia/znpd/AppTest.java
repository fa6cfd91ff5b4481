package cn.melbelia.znpd;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.LoginDto;
import cn.melbelia.znpd.ui.main.adapter.MainMenuAdapter;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: the app runs in Robolectric as its host, against the backend stand-in
 * from stubs/ on the port of the app's server setting (R.string.server_url, this machine), with the
 * sample data unless a test gives its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String SAMPLE = "stubs/backend/sample.json";
    protected static final String ADMIN_TOKEN = "tk-admin-7f3a9c";
    protected static final String USER_TOKEN = "tk-zhangwei-51be02";

    /**
     * Shared by the tests of one class; started on first use and stopped after the class.
     */
    protected static BackendServer server;

    @Before
    public void startBackend() throws IOException {
        // Started once per class. backend() may replace it with other data.
        if (server == null) {
            server = BackendServer.start(port(), new File(SAMPLE));
        }
        // Cleared before each test, so request() sees only this test's calls.
        server.requests.clear();
        // ButterKnife turns clicks off until a posted task turns them on again; a test that ends
        // before the main looper ran it would leave every later click ignored.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, hence the null receiver.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @AfterClass
    public static void stopBackend() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    private static int port() {
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
    }

    /** The sample data the backend starts on. */
    protected static String sample() throws IOException {
        return new String(Files.readAllBytes(Paths.get(SAMPLE)), StandardCharsets.UTF_8);
    }

    /** Gives the backend other data for this test class (stopped again after the class). */
    protected static void backend(String json) throws IOException {
        // Stopped first because the new server binds the same port.
        server.stop();
        server = BackendServer.start(port(), json);
    }

    /** A stored login, as LoginActivity leaves it: admin has role "1", the other user role "2". */
    protected static void signIn(boolean admin) {
        String token = admin ? ADMIN_TOKEN : USER_TOKEN;
        String role = admin ? "1" : "2";
        Hawk.put("hawk_has_login", true);
        // Built from JSON, so the fields go in under their serialized names: token, acc_level and
        // username.
        Hawk.put("hawk_login_dto", new Gson().fromJson("{\"token\":\"" + token + "\",\"acc_level\":\"" + role
                + "\",\"username\":\"" + (admin ? "admin" : "zhangwei") + "\"}", LoginDto.class));
        Hawk.put("hawk_session_id", token);
        Hawk.put("hawk_user_role", role);
        // The in-memory Http fields are set too, so they match what was just stored.
        Http.sessionId = token;
        Http.userRole = role;
    }

    protected static <A extends Activity> A open(Class<A> type, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup() runs create, start and resume. settle() then waits for the requests these start.
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the screen that {@code from} started last, with its intent. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static Intent nextIntent(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Runs the main looper until every HTTP call has answered and its callback has run. */
    protected static void settle() {
        // Done only when OkHttp has no running or queued call and the main looper is idle. A
        // callback can start new calls, hence the loop.
        OkHttpClient client = client();
        // Fails after 15 seconds instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (client.dispatcher().runningCallsCount() == 0 && client.dispatcher().queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            // A short sleep lets OkHttp's worker threads finish and post their results.
            sleep(5);
        }
        fail("HTTP calls did not settle");
    }

    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        // Checked before idling, so a condition already true returns without running the looper.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(5);
        }
    }

    /** The last request the backend got on this path (e.g. "openapi/user_login") that sent these fields, or null. */
    protected static BackendServer.Request request(String path, String... fields) {
        // Holds the list's lock, as the server may append from another thread.
        synchronized (server.requests) {
            // Newest first, so the latest matching request wins.
            for (int i = server.requests.size() - 1; i >= 0; i--) {
                BackendServer.Request request = server.requests.get(i);
                // Fields only need to be present. Values and extra fields are not compared.
                if (request.path.equals(path) && request.fields.keySet().containsAll(Arrays.asList(fields))) {
                    return request;
                }
            }
        }
        return null;
    }

    /** Signs in, opens the home screen and taps its menu item; gives the screen it opens. */
    protected static Activity home(boolean admin, int item) {
        signIn(admin);
        Activity main = open(MainActivity.class, null);
        // The grid is laid out first, otherwise no view holder exists for the item. Positions
        // count from 0.
        layout(grid(main, MainMenuAdapter.class)).findViewHolderForAdapterPosition(item).itemView.performClick();
        settle();
        return next(main);
    }

    /** The grid of the home screen's menu pager whose adapter has this type. */
    protected static RecyclerView grid(Activity main, Class<?> adapter) {
        // Searches the whole pager subtree and returns the first grid whose adapter matches.
        for (RecyclerView rv : views(main.findViewById(R.id.vp_menu), RecyclerView.class)) {
            if (adapter.isInstance(rv.getAdapter())) {
                return rv;
            }
        }
        throw new AssertionError("no grid " + adapter.getSimpleName());
    }

    /** Lays a list out 480 x 4000, so that its rows are there to read and tap; gives it back. */
    protected static RecyclerView layout(RecyclerView list) {
        // An exact 480 x 4000 spec gives rows their holders even outside a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** Taps the visible text (a row, tile or button label): the click goes to the view that listens for it. */
    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the visible text under root, as {@link #tap(Activity, String)} does on a whole screen. */
    protected static void tap(View root, String text) {
        View view = text(root, text);
        assertNotNull("no visible \"" + text + "\"", view);
        // Climbs to the first ancestor with a click listener, so the text must sit under a
        // clickable view.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** The text of the TextView with this id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first visible TextView under root showing exactly this text, or null. */
    protected static TextView text(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            // isShown also checks ancestors, so text in a hidden layout or tab is skipped.
            if (view.isShown() && text.equals(view.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    /** The views of this type under root, root included, in tree order. */
    protected static <V extends View> List<V> views(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        // Depth-first, each parent before its children.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The client behind the app's Api services (built once, from the first Http.http). */
    private static OkHttpClient client() {
        try {
            // Reaches the Retrofit instance through this$0, the outer-instance field of the
            // proxy's handler class.
            Object handler = Proxy.getInvocationHandler(Api.AUTH_API);
            Field field = handler.getClass().getDeclaredField("this$0");
            field.setAccessible(true);
            // callFactory is the OkHttpClient that Retrofit was built with.
            return (OkHttpClient) ((Retrofit) field.get(handler)).callFactory();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }
}

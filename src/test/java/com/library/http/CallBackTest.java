/*
 * Runs CallBack against a local HTTP server that answers every request to /answer with the text
 * held in body. It records the callback's outcome: "success" with the data, or the code and
 * message passed to fail. The server binds to the host named in the app's server_url setting, on a
 * free port. call builds a Retrofit client for that host and port, enqueues the request, and idles
 * the main looper until an outcome arrives. The cases cover a string and a numeric success code, a
 * server error code with its message, and an unreadable body compared with a refused connection.
 */
package com.library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.library.R;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/** CallBack's outcomes against a server on this machine (the host of the app's server setting): success with data or null, a server code, a failure. */
@RunWith(RobolectricTestRunner.class)
public class CallBackTest {

    interface Api {
        @GET("answer")
        Call<JsonResult<String>> answer();
    }

    private HttpServer server;
    /** This machine, as the app's server setting names it. */
    private String host;
    private String body;
    /**
     * outcome[0] holds "success" or the fail code, and outcome[1] holds the data or the message.
     */
    private final String[] outcome = new String[3];

    @Before
    public void setUp() throws IOException {
        // Taking the host from the app's server setting puts the test server on the machine that
        // setting names.
        host = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getHost();
        // Port 0 lets the system pick a free port, and the tests read it back from getAddress.
        server = HttpServer.create(new InetSocketAddress(host, 0), 0);
        server.createContext("/answer", ex -> {
            // Each test sets body before calling. Sending its UTF-8 byte length lets the client
            // read exactly that answer.
            byte[] bytes = body.getBytes("UTF-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void call(int port) throws InterruptedException {
        // Cleared first so the wait below ends only on this call's outcome.
        outcome[0] = null;
        new Retrofit.Builder().baseUrl("http://" + host + ":" + port + "/")
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(Api.class).answer().enqueue(new CallBack<String>() {
                    @Override
                    public void success(String data) {
                        outcome[0] = "success";
                        outcome[1] = data;
                    }

                    @Override
                    public void fail(String code, String msg) {
                        outcome[0] = code;
                        outcome[1] = msg;
                    }
                });
        // Retrofit delivers the callback on the main looper, which Robolectric holds until idled.
        // The loop therefore idles it every 5 ms until an outcome arrives or 10 seconds pass.
        long end = System.currentTimeMillis() + 10000;
        while (outcome[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void successCodeGivesTheData() throws Exception {
        body = "{\"code\":\"200\",\"msg\":\"ok\",\"data\":\"关于我们\"}";
        call(server.getAddress().getPort());
        assertEquals("success", outcome[0]);
        assertEquals("关于我们", outcome[1]);
    }

    @Test
    public void successCodeWithoutDataStillSucceeds() throws Exception {
        // Here the code is a number rather than a string as in the test above, and both must count
        // as success.
        body = "{\"code\":200,\"msg\":\"ok\",\"data\":null}";
        call(server.getAddress().getPort());
        assertEquals("success", outcome[0]);
        assertNull(outcome[1]);
    }

    @Test
    public void serverCodeReachesFailVerbatim() throws Exception {
        body = "{\"code\":5000102,\"msg\":\"登录已失效\"}";
        call(server.getAddress().getPort());
        assertEquals("5000102", outcome[0]);
        assertEquals("登录已失效", outcome[1]);
    }

    @Test
    public void unreadableAnswerAndRefusedConnectionGetTheirOwnCode() throws Exception {
        // A body that is not JSON cannot be converted, so fail gets a code of its own. That code
        // is kept for comparison with the refused connection.
        body = "<html>502</html>";
        call(server.getAddress().getPort());
        String unreadable = outcome[0];
        assertNotNull(outcome[1]);
        int port = server.getAddress().getPort();
        // Stopping the server makes the same port refuse the connection. That failure must give
        // the same code as the unreadable answer, and a code different from the ones used above
        // and from success.
        server.stop(0);
        call(port);
        assertEquals(unreadable, outcome[0]);
        assertNotNull(outcome[1]);
        assertNotEquals("-10001", outcome[0]);
        assertNotEquals("5000102", outcome[0]);
        assertNotEquals("success", outcome[0]);
    }
}

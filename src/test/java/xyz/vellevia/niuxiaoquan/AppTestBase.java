/*
 * Base for the Robolectric app tests. One GoodsApiServer per test class serves the app's key,
 * secret and a goods JSON file, and its port is set as the JVM's HTTP proxy so that the app's
 * requests reach it. Helpers let a test point the proxy elsewhere, pump the main looper until a
 * condition holds, open the main activity on a chosen pager page and find resumed fragments. The
 * proxy is a JVM-wide setting, so a test that changes it must set it back to server.getPort() for
 * the tests that follow.
 */
package xyz.vellevia.niuxiaoquan;

import android.graphics.Canvas;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.GoodsApiServer;
import xyz.vellevia.niuxiaoquan.activities.ActivityMain;
import xyz.vellevia.niuxiaoquan.common.IConstants;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the goods API stand-in, reached as the JVM's HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static GoodsApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 is passed, and proxyTo reads back the port the server actually uses through
        // getPort.
        server = new GoodsApiServer(0, IConstants.APP_KEY, IConstants.APP_SECRET, "stubs/goods.json");
        proxyTo(server.getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Robolectric's legacy RecordingCanvas answers native id 1 without registering it, so a view
     * drawn before the test has made a canvas fails in Canvas.save; this canvas takes id 1 first.
     */
    @Before
    public void registerCanvasOfId1() {
        new Canvas();
    }

    protected static void proxyTo(int port) {
        // Only the http.* properties are set, so only plain-HTTP connections that honour the
        // system proxy settings are redirected. The values persist until they are overwritten.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    protected static int closedPort() throws IOException {
        // Binds a free port and closes it at once, so nothing listens on the returned port;
        // connections to it are refused, which makes fetches fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** A server on this machine that answers every request with the given body. */
    protected static HttpServer rawServer(String body) throws IOException {
        HttpServer raw = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        raw.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // With HttpServer, a length of -1 means no body and 0 means chunked, so an empty body
            // must be sent as -1.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        raw.start();
        return raw;
    }

    /** Runs the main looper, answers of the stand-in included, until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        // Runs up to 400 rounds of 10 ms of looper time plus 10 ms of real sleep, about 4 s of
        // real waiting in all. The sleep gives network threads time to answer before the looper is
        // pumped again.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    protected static void settle() {
        // Advances the main looper three seconds so that delayed work posted by a refresh or
        // load-more runs before the test polls for data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    protected static ActivityMain openMain(int page) {
        // setup drives the activity through create, start, post-create, resume and visible. Window
        // focus and app visibility are then dispatched by hand.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().windowFocusChanged(true).get();
        main.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        ((ViewPager) main.findViewById(R.id.viewpage)).setCurrentItem(page);
        // Idling runs the page change and the work it posts, so the chosen page's fragments can be
        // found as resumed on return.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    protected static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        // Only a resumed fragment matches, because a ViewPager keeps neighbouring pages alive. If
        // none is resumed, the helper fails the test.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no resumed " + type.getSimpleName());
    }

    /**
     * Counts adapter items, not child views. Items can exist before any card is laid out, which is
     * why several tests also wait on getChildCount.
     */
    protected static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }
}

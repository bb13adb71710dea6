/*
 * Robolectric base for the app's tests. Before each test it resets the process-wide user and
 * UnionObject, starts a StandInServer on port 18090 and publishes its address in the
 * unionlogin.server property; after each test it stops the server. waitFor lets asynchronous work
 * reach its main-thread callbacks.
 */
package com.talterel.ring;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talterel.ring.user.UserOfferUtils;
import com.talterel.standin.StandInServer;
import com.talterel.unionlogin.object.UnionObject;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: the process-wide singletons start empty, and the stand-in server of
 * stubs/ runs on the port that the manifest's UPLOAD_URL names, with UnionLogin pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;

    @Before
    public void startApp() throws Exception {
        // Singletons live as long as the JVM, so without these resets one test's login state would
        // leak into the next.
        UserOfferUtils.getInstance().logout();
        UnionObject.setObject(null);
        server = new StandInServer(18090);
        System.setProperty("unionlogin.server", server.address());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds, while background work goes on. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds of 10 ms, about 5 s. It returns silently when time runs out, so the
        // caller must still assert the condition itself.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

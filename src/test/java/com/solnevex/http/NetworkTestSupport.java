package com.solnevex.http;

import static org.junit.Assert.fail;

import com.solnevex.stubserver.StubServer;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the server stand-in once per sandbox and points the app at it before its Retrofit
 * client is built.
 */
public final class NetworkTestSupport {

    private static String base;

    public static synchronized String startServer() throws Exception {
        if (base == null) {
            base = StubServer.start(0);
            System.setProperty("solnevex.baseUrl", base + "api/");
            System.setProperty("solnevex.newsUrl", base + "news/");
        }
        return base;
    }

    /**
     * Runs the main looper, where the replies are delivered, until done holds.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no reply within 10 s");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}

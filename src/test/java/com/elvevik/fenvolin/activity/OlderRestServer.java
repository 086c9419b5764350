package com.elvevik.fenvolin.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvevik.fenvolin.common.ServerHosts;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Test rule of the older shop and search screens: starts the stand-in server in a fresh folder and
 * points the older REST hosts at it.
 */
public class OlderRestServer extends ExternalResource {

    private final TemporaryFolder tmp = new TemporaryFolder();
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        tmp.create();
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
    }

    @Override
    protected void after() {
        server.stop();
        tmp.delete();
    }

    /** Runs the main looper until done holds (about 40 s at most: a JVM of its own starts cold, and CI machines are slower). */
    public static boolean await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.call();
    }
}

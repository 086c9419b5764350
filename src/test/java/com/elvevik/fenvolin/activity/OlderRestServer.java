package com.elvevik.fenvolin.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvevik.fenvolin.common.ServerHosts;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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

    /**
     * Answers the REST path api as a real list does once it is through: a request whose field is
     * not first (a later page) gets lastPage. The lists load more as soon as their last row shows,
     * and the stand-in answers every page alike, so a test that counts the rows gives this.
     */
    public static void onlyFirstPage(StubServer server, String api, String field, String first, String lastPage)
            throws IOException {
        File firstPages = new File(server.dataDir(), "store/firstPage/" + api + ".json");
        firstPages.getParentFile().mkdirs();
        Files.write(firstPages.toPath(), ("[{\"" + field + "\":\"" + first + "\"}]").getBytes(StandardCharsets.UTF_8));
        File file = new File(server.dataDir(), "rules.json");
        JSONObject rules = file.isFile() ? JSON.parseObject(new String(Files.readAllBytes(file.toPath()),
                StandardCharsets.UTF_8)) : new JSONObject();
        rules.put(api, JSON.parse("[{\"match\":\"firstPage/" + api + "\",\"fields\":[\"" + field + "\"],\"refuse\":"
                + lastPage + "}]"));
        server.rules(rules.toJSONString());
    }
}

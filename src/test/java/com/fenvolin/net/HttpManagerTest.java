package com.fenvolin.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fenvolin.net.handler.JsonResponseHandler;
import com.fenvolin.net.multipart.InputStreamPart;
import com.fenvolin.net.multipart.MultipartBody;
import com.fenvolin.net.request.BaseRequest2;
import com.fenvolin.net.request.MultipartRequest;
import com.fenvolin.net.request.Request;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

/** A JSON request through HttpManager, answered by a loopback server the test gives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpManagerTest {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", ex -> reply(ex, 200, "{\"result\":{\"name\":\"fen\"}}"));
        server.createContext("/bad", ex -> reply(ex, 200, "not json"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void reply(com.sun.net.httpserver.HttpExchange ex, int code, String body) throws java.io.IOException {
        byte[] b = body.getBytes("UTF-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void await(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 1500 && ref.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void jsonObjectReachesHandler() throws Exception {
        final AtomicReference<JSONObject> got = new AtomicReference<>();
        HttpManager.executeRequest(new BaseRequest2(RuntimeEnvironment.getApplication(), base + "/ok"),
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(Request request, int statusCode, Header[] headers, JSONObject json) {
                        got.set(json);
                    }
                });
        await(got);
        assertEquals("fen", got.get().getJSONObject("result").getString("name"));
    }

    @Test
    public void nonJsonBodyEndsInFailure() throws Exception {
        final AtomicReference<Throwable> error = new AtomicReference<>();
        HttpManager.executeRequest(new BaseRequest2(RuntimeEnvironment.getApplication(), base + "/bad"),
                new JsonResponseHandler() {
                    @Override
                    public void onFailure(Request request, int statusCode, Header[] headers, String body, Throwable e) {
                        error.set(e);
                    }
                });
        await(error);
        assertTrue(error.get() instanceof org.json.JSONException);
    }

    /** A multipart body with a part read from a stream declares no length it doesn't send. */
    @Test
    public void streamPartDeclaresNoWrongLength() throws Exception {
        InputStream voice = new SequenceInputStream(new ByteArrayInputStream(new byte[100]), new ByteArrayInputStream(new byte[200]));
        MultipartBody body = new MultipartBody().addPart(new InputStreamPart("voice", voice, "voice.amr", null));
        HttpEntity entity = new MultipartRequest(RuntimeEnvironment.getApplication(), base + "/upload", body).getBody();
        long declared = entity.getContentLength();
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        entity.writeTo(sent);
        assertTrue(declared + " declared, " + sent.size() + " sent", declared < 0 || declared == sent.size());
    }

    @Test
    public void cookieOfARedirectStaysWithItsHost() throws Exception {
        assertEquals("null", cookieSentAfterRedirect("http://localhost:" + server.getAddress().getPort() + "/landed", "sid=42"));
    }

    @Test
    public void redirectSendsTheCookieWithoutItsAttributes() throws Exception {
        assertEquals("sid=42", cookieSentAfterRedirect(base + "/landed", "sid=42; Path=/; Max-Age=3600"));
    }

    /** The Cookie header (or "null") that the landing page gets after a 302 to {@code location} setting {@code setCookie}. */
    private String cookieSentAfterRedirect(String location, String setCookie) throws Exception {
        final AtomicReference<String> cookie = new AtomicReference<>();
        server.createContext("/moved", ex -> {
            ex.getResponseHeaders().add("Location", location);
            ex.getResponseHeaders().add("Set-Cookie", setCookie);
            reply(ex, 302, "");
        });
        server.createContext("/landed", ex -> {
            cookie.set(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
            reply(ex, 200, "{}");
        });
        // The connection follows a redirect of the same scheme itself; the app's handler follows the others.
        java.net.HttpURLConnection.setFollowRedirects(false);
        try {
            HttpManager.executeRequest(new BaseRequest2(RuntimeEnvironment.getApplication(), base + "/moved"),
                    new JsonResponseHandler());
            await(cookie);
        } finally {
            java.net.HttpURLConnection.setFollowRedirects(true);
        }
        return cookie.get();
    }
}

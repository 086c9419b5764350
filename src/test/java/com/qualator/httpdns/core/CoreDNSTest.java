package com.qualator.httpdns.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qualator.httpdns.R;
import com.qualator.httpdns.debug.DevActivity;
import com.qualator.httpdns.model.HttpDnsResponse;
import com.qualator.httpdns.provider.impl.HttpDnsProvider;

import com.qualator.httpdns.net.http.UrlConnectionClient;
import com.qualator.httpdns.util.SignUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** A white-listed host is resolved by the HTTP DNS server (signed reply) and URLs get its IP; unsigned replies are refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreDNSTest {
    private HttpServer dnsServer;
    private final List<String> queried = Collections.synchronizedList(new ArrayList<String>());
    private volatile boolean signReplies = true;

    @Before
    public void setUp() throws Exception {
        dnsServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        dnsServer.createContext("/", exchange -> {
            String query = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            queried.add(query);
            String ts = exchange.getRequestHeaders().getFirst("X-H-Timestamp");
            String body = "{\"code\":2000,\"result\":[{\"host\":\"shop.example.test\",\"ips\":[{\"ip\":\"10.1.2.3\"}],\"ttl\":600}]}";
            exchange.getResponseHeaders().set("X-H-Timestamp", ts);
            exchange.getResponseHeaders().set("X-H-Sign", signReplies ? SignUtil.sign("HttpDns" + ts + body) : "0");
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        dnsServer.start();
        Application app = RuntimeEnvironment.getApplication();
        CoreDNS dns = CoreDNS.getInstance();
        dns.initWithClient(app, new UrlConnectionClient(), false);
        dns.setHttpDnsUrl("http://127.0.0.1:" + dnsServer.getAddress().getPort() + "/d");
        dns.getDomainCache().clear();
        dns.addWhiteDomains("https://shop.example.test/");
    }

    @After
    public void tearDown() {
        dnsServer.stop(0);
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String awaitReplaced(String url) throws Exception {
        String replaced = null;
        for (int i = 0; i < 1500 && replaced == null; i++) {
            Thread.sleep(20);
            replaced = CoreDNS.getInstance().getReplacedUrl(url);
        }
        return replaced;
    }

    @Test
    public void resolvedHostIsReplacedByItsIp() throws Exception {
        String replaced = awaitReplaced("https://shop.example.test/item?id=1");
        assertEquals("https://10.1.2.3/item?id=1", replaced);
        assertEquals(true, queried.get(0).contains("shop.example.test"));
    }

    /** The debug screen lists the cached domain and rewrites a typed URL. */
    @Test
    public void debugScreenShowsCacheAndConverts() throws Exception {
        awaitReplaced("https://shop.example.test/item?id=1");
        DevActivity screen = Robolectric.buildActivity(DevActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ListView list = screen.findViewById(R.id.lv);
        assertEquals(1, list.getAdapter().getCount());
        // the cached domain's row shows once the screen is scrolled down to the list, as a user would
        ((android.widget.ScrollView) list.getParent().getParent()).scrollTo(0, list.getTop());
        shadowOf(Looper.getMainLooper()).idle();
        TextView host = (TextView) list.getChildAt(0).findViewById(R.id.dev_item_host);
        assertEquals("shop.example.test", host.getText().toString());
        assertTrue(host.isShown() && host.getGlobalVisibleRect(new android.graphics.Rect()));
        ((EditText) screen.findViewById(R.id.url)).setText("https://shop.example.test/a");
        screen.onConvert(null);
        assertEquals("success:\nhttps://10.1.2.3/a", ((TextView) screen.findViewById(R.id.convert_result)).getText().toString());
    }

    @Test
    public void serverClockFromA4004KeepsRunning() throws Exception {
        final List<String> stamps = new ArrayList<String>();
        HttpDnsProvider provider = new HttpDnsProvider((url, head, body) -> {
            stamps.add(head.get("X-H-Timestamp"));
            String reply = "{\"code\":4004,\"result\":{\"timestamp\":1000000}}";
            HttpDnsResponse response = new HttpDnsResponse();
            response.setResponseStr(reply);
            response.addResponseHeader("X-H-Timestamp", "1000000");
            response.addResponseHeader("X-H-Sign", SignUtil.sign("HttpDns1000000" + reply));
            return response;
        });
        provider.resolve("shop.example.test");
        Thread.sleep(2100);
        provider.resolve("shop.example.test");
        assertTrue(stamps.get(1), Long.parseLong(stamps.get(1)) >= 1000002);
    }

    @Test
    public void unsignedReplyIsRefused() throws Exception {
        signReplies = false;
        assertNull(awaitReplaced("https://shop.example.test/item?id=1"));
    }
}

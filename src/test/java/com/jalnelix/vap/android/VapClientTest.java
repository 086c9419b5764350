package com.jalnelix.vap.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnelix.vap.android.http.VapResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A service interface call goes through the proxy to host/appId/scope/name/version and back. */
public class VapClientTest {

    @AppId("test.app")
    public interface EchoService {
        @Api(scope = "demo", name = "echo", version = "1.0")
        void echo(Map<String, Object> request, ResultCallback<JSONObject> callback);
    }

    private HttpServer server;
    private final Map<String, String> seen = new HashMap<>();
    private volatile String reply;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = VapUtils.readBytes(exchange.getRequestBody());
            seen.put("path", exchange.getRequestURI().getPath());
            seen.put("gzip", exchange.getRequestHeaders().getFirst("x-gzip"));
            seen.put("checksum", exchange.getRequestHeaders().getFirst("x-checksum"));
            seen.put("crc", VapUtils.crc32Tag(body));
            seen.put("tag", exchange.getRequestHeaders().getFirst("x-tag"));
            if ("1".equals(seen.get("gzip"))) {
                body = VapUtils.gunzip(body);
            }
            seen.put("body", new String(body, StandardCharsets.UTF_8));
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        VapClient.host = "http://127.0.0.1:" + server.getAddress().getPort();
        VapClient.signEnabled = false;
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Object[] call(Map<String, Object> request) throws Exception {
        final Object[] result = new Object[2];
        final CountDownLatch latch = new CountDownLatch(1);
        ApiProxyFactory.create(EchoService.class, api -> new HashMap<>()).echo(request, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(VapResponse response, JSONObject body) {
                result[0] = body;
                latch.countDown();
            }

            @Override
            public void onError(VapResponse response, Status status) {
                result[1] = status;
                latch.countDown();
            }
        });
        latch.await(10, TimeUnit.SECONDS);
        return result;
    }

    @Test
    public void callGoesToApiPathAndParsesResult() throws Exception {
        reply = "{\"status\":{\"code\":0,\"message\":\"OK\"},\"result\":{\"answer\":42}}";
        Map<String, Object> request = new HashMap<>();
        request.put("text", new String(new char[200]).replace('\0', 'x'));

        Object[] result = call(request);

        assertEquals("/test.app/demo/echo/1.0", seen.get("path"));
        assertEquals("1", seen.get("gzip"));
        assertEquals(seen.get("crc").toLowerCase(), seen.get("checksum").toLowerCase());
        assertEquals(request.get("text"), JSON.parseObject(seen.get("body")).getJSONObject("request").getString("text"));
        assertEquals(42, ((JSONObject) result[0]).getIntValue("answer"));
    }

    @Test
    public void registeredHeaderInterceptorEditsTheCallsHeaders() throws Exception {
        reply = "{\"status\":{\"code\":0},\"result\":{}}";
        InterceptorRegistry.addResponseInterceptor("demo", "echo", "1.0", headers -> headers.put("x-tag", "t1"));
        call(new HashMap<>());
        assertEquals("t1", seen.get("tag"));
    }

    @Test
    public void registeredContextInterceptorEditsTheCallsContext() throws Exception {
        reply = "{\"status\":{\"code\":0},\"result\":{}}";
        InterceptorRegistry.addContextInterceptor("demo", "echo", "1.0", context -> context.put("tag", "c1"));
        call(new HashMap<>());
        assertEquals("c1", JSON.parseObject(seen.get("body")).getJSONObject("context").getString("tag"));
    }

    @Test
    public void gatewayErrorStatusGoesToOnError() throws Exception {
        reply = "{\"status\":{\"code\":2,\"subCode\":31,\"message\":\"need login\"}}";
        Object[] result = call(new HashMap<>());
        assertNull(result[0]);
        assertEquals(2, ((Status) result[1]).getCode());
        assertEquals(31, ((Status) result[1]).getSubCode());
    }

    @Test
    public void throwingSuccessCallbackIsNotAlsoAnError() throws Exception {
        reply = "{\"status\":{\"code\":0},\"result\":{\"answer\":42}}";
        final Status[] error = new Status[1];
        VapClient.invoke(EchoService.class.getAnnotation(AppId.class),
                EchoService.class.getMethods()[0].getAnnotation(Api.class), new HashMap<>(), new HashMap<>(),
                new ResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(VapResponse response, JSONObject body) {
                        throw new IllegalStateException("caller's bug");
                    }

                    @Override
                    public void onError(VapResponse response, Status status) {
                        error[0] = status;
                    }
                });
        assertNull(error[0]);
    }
}

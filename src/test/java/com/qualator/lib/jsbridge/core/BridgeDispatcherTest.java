package com.qualator.lib.jsbridge.core;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualator.lib.jsbridge.handler.RequestHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BridgeDispatcherTest {

    private final List<String> loaded = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();

    /**
     * The echo reply is built with org.json, whose put declares a checked exception, so any
     * failure is rethrown unchecked.
     */
    private final RequestHandler page = new RequestHandler() {
        @Override
        public void handle(String module, String identifier, JSONObject param, ResultCallback callback) {
            calls.add(module + "." + identifier + ":" + param.optString("text"));
            try {
                callback.send(new JSONObject().put("echo", param.optString("text")));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        // Captures each URL the dispatcher asks the page to load, which is how its replies are
        // observed.
        @Override
        public void loadUrl(String url) {
            loaded.add(url);
        }
    };

    /**
     * The JSON values are URL-encoded so their braces and quotes survive as query parameter
     * values.
     */
    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** A page call kdbridge://… reaches the handler and the reply goes back to KDJSBridge2.onComplete. */
    @Test
    public void callIsHandledAndAnswered() throws Exception {
        String url = "kdbridge://call?module=share&identifier=open&param=" + enc("{\"text\":\"hi\"}")
                + "&bridgeParam=" + enc("{\"action\":\"call\",\"callbackID\":\"7\"}");
        // The assertions follow right away, so the dispatch and its reply are expected to happen
        // synchronously within this call.
        BridgeDispatcher.getInstance().handleRequest(url, page);

        assertEquals("share.open:hi", calls.get(0));
        String reply = loaded.get(0);
        assertTrue(reply.startsWith("javascript:KDJSBridge2.onComplete("));
        // The argument of KDJSBridge2.onComplete is the text between the first '(' and the last
        // ')', parsed here as JSON.
        JSONObject json = new JSONObject(reply.substring(reply.indexOf('(') + 1, reply.lastIndexOf(')')));
        assertEquals("7", json.getJSONObject("bridgeParam").getString("callbackID"));
        // status_code 0 marks success, and the callbackID "7" from the request's bridgeParam is
        // expected back unchanged.
        assertEquals(0, json.getJSONObject("bridgeParam").getJSONObject("status").getInt("status_code"));
        assertEquals("hi", json.getJSONObject("param").getString("echo"));
    }

    /** A call without module is refused with status -2 and never reaches the handler. */
    @Test
    public void missingModuleIsRefused() throws Exception {
        String url = "kdbridge://call?identifier=open&param=" + enc("{}")
                + "&bridgeParam=" + enc("{\"action\":\"call\",\"callbackID\":\"8\"}");
        BridgeDispatcher.getInstance().handleRequest(url, page);

        assertTrue(calls.isEmpty());
        // The refusal is still sent through loadUrl and carries status_code -2.
        assertTrue(loaded.get(0).contains("\"status_code\":-2"));
    }
}

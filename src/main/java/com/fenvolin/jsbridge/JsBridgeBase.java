/*
 * Builds a static table that maps each namespace registered in JsBridgeConfig to its plugin's
 * bridge-callable methods, and reads the callback id out of a bridge message. Every bridge
 * instance reads the same table through bridgeMethods. ensureInitialized must run before any
 * lookup, and running it again picks up plugins registered since the last call.
 */
package com.fenvolin.jsbridge;

import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Shared part of the bridges: the public static methods (WebView, JSONObject, JsCallback) of each
 * plugin registered in JsBridgeConfig, by namespace and method name.
 */
public class JsBridgeBase {
    /**
     * Namespace, then method name, then Method; it is only written while locked on itself.
     */
    private static final Map<String, ArrayMap<String, Method>> METHODS = new ArrayMap<String, ArrayMap<String, Method>>();

    protected Map<String, ArrayMap<String, Method>> bridgeMethods = METHODS;

    /** Collects the methods of every plugin registered since the last call. */
    protected void ensureInitialized() {
        synchronized (METHODS) {
            for (Map.Entry<String, Class<? extends BridgeMarker>> plugin : JsBridgeConfig.getInstance().getPlugins().entrySet()) {
                // A namespace that has already been collected is skipped, so registering another
                // class under the same key does not change its table.
                if (METHODS.containsKey(plugin.getKey())) {
                    continue;
                }
                ArrayMap<String, Method> methods = new ArrayMap<String, Method>();
                // getDeclaredMethods returns no inherited methods, so only methods the plugin
                // class declares itself can be called.
                for (Method method : plugin.getValue().getDeclaredMethods()) {
                    Class<?>[] types = method.getParameterTypes();
                    int modifiers = method.getModifiers();
                    if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers) && types.length == 3
                            && types[0] == WebView.class && types[1] == JSONObject.class && types[2] == JsCallback.class) {
                        methods.put(method.getName(), method);
                    }
                }
                METHODS.put(plugin.getKey(), methods);
            }
        }
    }

    /** The callback id of "hybrid://Bridge:callbackId/method?{params}". */
    protected String parseCallbackId(String message) {
        String authority = Uri.parse(message).getEncodedAuthority();
        int colon = authority == null ? -1 : authority.lastIndexOf(':');
        // Example: the authority "Bridge:42" gives "42"; a message with no authority or no colon
        // gives "".
        return colon < 0 ? "" : authority.substring(colon + 1);
    }

    protected String toResultString(Object result) {
        // A null result becomes "" rather than the text "null".
        return result == null ? "" : String.valueOf(result);
    }
}

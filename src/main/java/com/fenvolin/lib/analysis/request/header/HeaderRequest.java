/*
 * Shared base for the header request classes. It keeps the application context for the subclasses'
 * getCustomHeaders, turns on gzip, reports a fixed key id and encrypts payloads with AES through
 * HttpRequester.
 */
package com.fenvolin.lib.analysis.request.header;

import android.content.Context;

import com.fenvolin.lib.analysis.net.request.SecureRequest;
import com.fenvolin.lib.analytics.net.HttpRequester;

public abstract class HeaderRequest extends SecureRequest{

    protected Context appContext;

    public HeaderRequest(Context ctx, String url) {
        super(ctx, url);
        // Set in the base constructor so every subclass has gzip on without repeating the call.
        setGzipEnabled(true);
        if (ctx != null) {
            // appContext stays null when ctx is null, and subclasses use it without checking.
            appContext = ctx.getApplicationContext();
        }
    }

    @Override
    public String getKid() {
        return "3.0.1";
    }

    @Override
    public String encrypt(byte[] data) {
        String result = "";
        try {
            result = HttpRequester.aesEncrypt(data, "YOUR_ENCRYPTION_KEY");
        } catch (Exception e) {
            // Failures are logged and swallowed, so callers get an empty string rather than an
            // exception.
            logger.errorWithThrowable("Request encryption failed", e);
        }
        return result;
    }
}

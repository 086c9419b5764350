/*
 * Holds one gateway request, with every field set once in the constructor. The header map and body
 * array are kept by reference, so later edits made through the caller's references still show
 * through.
 */
package com.jalnelix.vap.android.http;

import java.util.Map;

/** A built gateway request: URL, headers and the (gzipped/encrypted) body. */
public class VapRequest {
    private final String url;
    private final Map<String, String> headers;
    private final byte[] body;
    private final int timeout;

    public VapRequest(String url, Map<String, String> headers, byte[] body, int timeout) {
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.timeout = timeout;
    }

    public String getUrl() { return url; }
    public Map<String, String> getHeaders() { return headers; }
    public byte[] getBody() { return body; }
    public int getTimeout() { return timeout; }
}

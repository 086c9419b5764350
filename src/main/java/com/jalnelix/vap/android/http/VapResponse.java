/*
 * Mutable result of one gateway call, filled in through setters. HttpClientWrapper sets the status
 * code, headers, bytes and duration, and leaves request, body and status unset.
 */
package com.jalnelix.vap.android.http;

import com.jalnelix.vap.android.Status;

import java.util.HashMap;
import java.util.Map;

/** The answer to a VapRequest: HTTP status, headers (lower-case names) and body. */
public class VapResponse {
    private VapRequest request;
    private int statusCode;
    private Map<String, String> headers = new HashMap<>();
    private byte[] bytes;
    private String body;
    private Status status;
    private long duration;

    public VapRequest getRequest() { return request; }
    public void setRequest(VapRequest request) { this.request = request; }
    public int getStatusCode() { return statusCode; }
    public void setStatusCode(int statusCode) { this.statusCode = statusCode; }
    public byte[] getBytes() { return bytes; }
    public void setBytes(byte[] bytes) { this.bytes = bytes; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public Status getStatus() { return status; }
    public void setStatus(Status status) { this.status = status; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }

    /**
     * Lower-cases the lookup name, so any casing matches what setHeader stored. A null name
     * returns null instead of throwing.
     */
    public String getHeader(String name) {
        return name == null ? null : headers.get(name.toLowerCase());
    }

    /**
     * Keys are stored lower-cased, so setHeader("X-Trace-Id", "t1") makes getHeader("x-trace-id")
     * return "t1". A second name that differs only in case replaces the first.
     */
    public void setHeader(String name, String value) {
        headers.put(name.toLowerCase(), value);
    }
}

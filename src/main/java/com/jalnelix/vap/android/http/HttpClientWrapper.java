/*
 * Turns a VapRequest into a synchronous OkHttp POST, and its answer into a VapResponse with the
 * status, lower-cased headers, body bytes and elapsed milliseconds. The client field is volatile,
 * so setClient can swap it while calls run, and each call uses whichever client it read.
 */
package com.jalnelix.vap.android.http;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Sends gateway requests through VapCore's OkHttp client (its interceptors, httpdns, …). */
public class HttpClientWrapper implements HttpClient2 {
    private volatile OkHttpClient client;

    public HttpClientWrapper(OkHttpClient client) {
        this.client = client;
    }

    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public VapResponse execute(VapRequest request) throws IOException {
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        String contentType = null;
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
            // Matched case-insensitively so the body gets the same media type as the header. If
            // two keys differ only in case, the last one iterated wins.
            if ("content-type".equalsIgnoreCase(header.getKey())) {
                contentType = header.getValue();
            }
        }
        builder.post(RequestBody.create(contentType == null ? null : MediaType.parse(contentType), request.getBody()));
        // Timing starts here, so the duration covers the network call and the body read below, not
        // the request building above.
        long start = System.currentTimeMillis();
        Response okResponse = client.newCall(builder.build()).execute();
        try {
            VapResponse response = new VapResponse();
            response.setStatusCode(okResponse.code());
            for (String name : okResponse.headers().names()) {
                response.setHeader(name, okResponse.header(name));
            }
            response.setBytes(okResponse.body() == null ? new byte[0] : okResponse.body().bytes());
            response.setDuration(System.currentTimeMillis() - start);
            return response;
        } finally {
            okResponse.close();
        }
    }
}

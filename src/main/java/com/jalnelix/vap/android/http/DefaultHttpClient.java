/*
 * Sends a VapRequest as one blocking POST and builds a VapResponse holding the status, the first
 * value of each header, the body bytes and the elapsed time. The request supplies the URL,
 * headers, body and a single timeout used for both connecting and reading. Any IOException goes to
 * the caller, and the connection is disconnected on every path.
 */
package com.jalnelix.vap.android.http;

import com.jalnelix.vap.android.VapUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/** HttpURLConnection sender, used until VapCore.init sets the OkHttp one. */
public class DefaultHttpClient implements HttpClient2 {
    @Override
    public VapResponse execute(VapRequest request) throws IOException {
        long start = System.currentTimeMillis();
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(request.getTimeout());
            connection.setReadTimeout(request.getTimeout());
            connection.setDoOutput(true);
            // Each request header is copied once; a key that is already set is overwritten by
            // setRequestProperty.
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            OutputStream out = connection.getOutputStream();
            out.write(request.getBody());
            // Writing and closing the body comes before getResponseCode, which sends the request
            // and waits for the reply.
            out.close();
            VapResponse response = new VapResponse();
            response.setStatusCode(connection.getResponseCode());
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // The status line comes back under a null key and is skipped. For a repeated
                // header, only the first value is kept.
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    response.setHeader(header.getKey(), header.getValue().get(0));
                }
            }
            // Codes of 400 and above read the error stream, because getInputStream throws for
            // them. A null stream, as when there is no body, gives an empty array.
            InputStream in = response.getStatusCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            response.setBytes(in == null ? new byte[0] : VapUtils.readBytes(in));
            // The duration covers connecting, writing and reading the whole body.
            response.setDuration(System.currentTimeMillis() - start);
            return response;
        } finally {
            connection.disconnect();
        }
    }
}

/*
 * Reads a response stream into a byte array, publishing progress and stopping if the task is
 * canceled, then passes the bytes through parseBytes, which returns them unchanged here and is
 * open for subclasses to transform. The lifecycle and result callbacks are empty no-ops for
 * subclasses to override.
 */
package com.fenvolin.lib.analysis.net.callback;

import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.analysis.net.TaskHandle;
import com.fenvolin.lib.analysis.net.excepiton.RequestError;
import com.fenvolin.lib.analysis.net.request.Request;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;

public class ByteArrayResponseHandler extends ResponseHandler<byte[]> {

    /**
     * Protected so that subclasses log under the same "analysis_net" tag.
     */
    protected static final Logger LOG = Logger.getLogger("analysis_net");

    @Override
    public byte[] readBody(final Request request, final Header[] headers, InputStream content, int responseLength, TaskHandle handle) throws Exception {
        return readStream(request, headers, content,  responseLength, handle);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(final Request request, final int statusCode, final Header[] headers, byte[] responseBody) {

    }

    @Override
    public void onFailure(final Request request, final int statusCode, final Header[] headers, byte[] responseBody, Throwable error) {

    }

    @Override
    public void onError(RequestError rejection) {

    }

    public byte[] parseBytes(Request request, Header[] headers, byte[] data) throws Exception {
        return data;
    }

    /**
     * handle must be non-null, since it is checked on every read. A null content stream raises an
     * IOException before any read.
     */
    public byte[] readStream(final Request request, final Header[] headers, InputStream content, int responseLength, TaskHandle handle) throws Exception {
        ByteArrayPool pool = new ByteArrayPool(4096);
        // responseLength is passed as the size hint for the pooled output buffer.
        PooledByteArrayOutputStream output = new PooledByteArrayOutputStream(pool, responseLength);
        byte[] data = null;
        try {
            if (content == null) {
                throw new IOException("obtain nothing，something is wrong");
            }
            data = pool.obtain(1024);
            int total = 0;
            int len = 0;
            while ((len = content.read(data)) != -1) {
                // A cancel noticed after a read drops the bytes just read and stops the loop.
                if (handle.isCanceled()) {
                    break;
                }
                output.write(data, 0, len);
                total += len;
                if (!handle.isCanceled()) {
                    // For example, 512 of 2048 bytes gives 25. An unknown length (zero or less)
                    // reports 100 after each chunk, and the 100L keeps total*100 from overflowing
                    // int on large bodies.
                    int progress = responseLength <= 0 ? 100 : (int) ((total * 100L) / responseLength);

                    publishProgress(progress);
                }
            }

            // A canceled read returns null and never reaches parseBytes.
            if (handle.isCanceled()) {
                return null;
            }

            byte[] bytes = output.toByteArray();
            return parseBytes(request, headers, bytes);
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError is rethrown as an IOException, so callers only have to handle
            // exceptions.
            System.gc();
            throw new IOException("HTTP entity too large to be buffered in memory");
        } finally {
            // On every exit, including cancel and errors, the read buffer goes back to the pool
            // and the output stream is closed.
            pool.release(data);
            output.close();
        }
    }

}

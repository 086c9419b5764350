/*
 * Response handler for byte-array bodies. parseResponse drains the response stream into a pooled
 * output stream and publishes download percentages while it reads. It stops early when the
 * controller reports its executor released. It then records the body length, flags declared
 * lengths over 500000 bytes, and times prepareResponseData on the bytes. The callbacks here do
 * nothing, and prepareResponseData returns its input unchanged.
 */
package com.fenvolin.net.handler;

import android.os.SystemClock;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.monitor.MonitorFacade;
import com.fenvolin.net.RequestController;
import com.fenvolin.net.excepiton.RequestError;
import com.fenvolin.net.request.Request;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class BinaryResponseHandler extends AsyncResponseHandler<byte[]> {

    protected static Logger2 logger = Logger2.getLogger("kdnet");
    protected static int DEFAULT_POOL_SIZE = 1024 * 4;

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onRetry(RequestError rte) {

    }

    @Override
    public void onSuccess(Request request, int statusCode, Header[] headers,
            byte[] responseBody) {

    }

    @Override
    public void onFailure(Request request, int statusCode, Header[] headers,
            byte[] errorResponse, Throwable e) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onProgress(int percent) {

    }

    public byte[] prepareResponseData(Request request, Header[] headers, byte[] responseBytes)
            throws Exception {
        return responseBytes;
    }

    /**
     * 
     * @Description 请求网络返回后，将返回流转成byte[]，并记录监控数据
     * 
     * @return byte[]
     */
    @Override
    public byte[] parseResponse(Request request, Header[] headers,
            InputStream inputStream, int contentLength, RequestController requestEntity) throws Exception {
        byte[] responseBody = null;
        // A new pool is made for each call. Its read buffer is returned and the output stream is
        // closed in the finally block, whether the read succeeds, is cancelled or fails.
        ByteArrayPool poolArray = new ByteArrayPool(DEFAULT_POOL_SIZE);
        PooledByteArrayOutputStream bos = new PooledByteArrayOutputStream(poolArray, contentLength);
        byte[] readBuffer = null;
        try {

            if (inputStream == null) {
                throw new IOException("obtain nothing，something is wrong");
            }

            readBuffer = poolArray.getBuffer(1024);
            int segment = 0;
            int uploadSize = 0;
            while (true) {
                segment = inputStream.read(readBuffer);
                // The release check runs after every read, so the bytes of the read that sees the
                // release are dropped.
                if (segment == -1 || requestEntity.isExecutorReleased()) {
                    break;
                }
                bos.write(readBuffer, 0, segment);
                uploadSize += segment;
                if (!requestEntity.isExecutorReleased()) { // 网络没有取消时，需要通知进度
                    // With contentLength 2000 and 1024 bytes read, 1024*100/2000 gives 51. The
                    // long cast keeps uploadSize*100 from overflowing int. A length of 0 or below
                    // reports 100.
                    publishProgress(contentLength <= 0 ? 100 : (int) ((long) uploadSize * 100 / contentLength)); // 通知到下载进度条
                }
            }

            // A release means the body is incomplete, so null is returned instead of partial data.
            if (requestEntity.isExecutorReleased()) {
                return null;
            }
            responseBody = bos.toByteArray();

            if (responseBody != null) {
                request.putMonitorParams("response_length", responseBody.length + "");
                if (contentLength > 500000) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("url", request.getUrl() + "-[size:" + contentLength + "]");
                    MonitorFacade.recordEvent("response_tooLarge", params, true);
                }
            }

            long preTime = SystemClock.uptimeMillis();
            responseBody = prepareResponseData(request, headers, responseBody);
            long charTime = SystemClock.uptimeMillis();
            request.putMonitorParams("dealwith_time", (charTime - preTime) + "");

            return responseBody;
        } catch (OutOfMemoryError e) {
            System.gc();
            throw new IOException("HTTP entity too large to be buffered in memory");
        } finally {
            poolArray.returnBuffer(readBuffer);
            bos.close();
        }

    }

}

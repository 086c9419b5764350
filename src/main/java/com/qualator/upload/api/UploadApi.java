/*
 * Uploads image data to an upload server over OkHttp and reports progress, a parsed result or an
 * error status to an UploadListener. An image can go in one multipart request (uploadFile), or as
 * raw parts (uploadPart) that share an uploadId and are then closed by finishUpload. Each entry
 * point checks its arguments first; a failed check calls onError and returns without touching the
 * network. Valid calls build a URL from the Uploader singleton's host and device id, then pass
 * through executeRequest, which runs the call synchronously on the calling thread, and
 * handleResponse, which turns the JSON reply into callbacks. Each network outcome is then sent as
 * a monitoring event by reportMonitor.
 */
package com.qualator.upload.api;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.PageEvent;
import com.qualator.upload.Uploader;
import com.qualator.upload.UploadListener;
import com.qualator.upload.api.error.CancelException;
import com.qualator.upload.api.error.ChunkException;
import com.qualator.upload.api.error.RequestException;
import com.qualator.upload.api.error.ResponseException;
import com.qualator.upload.model.Result;
import com.qualator.upload.model.Status;
import com.qualator.upload.model.UploadResult;
import com.qualator.upload.progress.Progress;
import com.qualator.upload.progress.ProgressListener;
import com.qualator.upload.progress.ProgressRequestBody;
import com.qualator.upload.util.UploadUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Random;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadApi {

    /**
     * One generator shared by every caller of generateUploadId; it is the only static state in the
     * class.
     */
    public static final Random random = new Random();

    /**
     * Returns a random long as decimal text, so an id can start with a minus sign; uniqueness is
     * not checked.
     */
    public static String generateUploadId() {
        return String.valueOf(random.nextLong());
    }


    /**
     * Checks run in this order: the file must exist, fit the size limit and be an image, and only
     * the first failure is reported. The request then runs on the caller's thread, so this blocks
     * until the upload ends.
     */
    public static <T> void uploadFile(
        final String uploadId,
        File file,
        final UploadListener<T> progressListener,
        final TypeReference<T> typeReference) {
        // A null file reaches the message as the text "null", since string concatenation accepts
        // null.
        if (file == null || !file.exists()) {
            if (progressListener != null) {
                progressListener.onError(
                    Status.FILE_NOT_EXIT_ERROR_STATUS,
                    new FileNotFoundException("file is not exit:" + file));
            }
            return;
        }
        // The limit is 8,388,607 bytes, so a file of exactly 8 MiB (8,388,608 bytes) is rejected
        // and one byte less passes.
        long max = 8 * 1024 * 1024 - 1;
        if (file.length() > max) {
            if (progressListener != null) {
                progressListener.onError(
                    Status.FILE_SIZE_ERROR_STATUS,
                    new IllegalArgumentException("file size is to bigger:" + file)
                );
            }
            return;
        }
        // The image test uses only the absolute path and a null second argument; a non-image
        // reports PARAM_ERROR_STATUS.
        boolean isPic = UploadUtils.isImageFile(file.getAbsolutePath(), null);
        if (!isPic) {
            if (progressListener != null) {
                progressListener.onError(
                    Status.PARAM_ERROR_STATUS,
                    new IllegalAccessException("file is not a picture")
                );
            }
            return;
        }

        String deviceId = Uploader.getInstance().getDeviceId();
        // The device id goes into the URL as the scope query value, exactly as returned by
        // String.format.
        String url = Uploader.getInstance().getHost() + String.format("/upload/v2/direct?scope=%s&fileType=image", deviceId);
        // The CRC covers the whole file and travels as a form field next to the file bytes.
        long crc32 = UploadUtils.calculateFileCrc32(file);

        MultipartBody.Builder uploadBody = new MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("uploadId", uploadId)
            .addFormDataPart("crc32", String.valueOf(crc32))
            .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));

        RequestBody body = uploadBody.build();
        //包装完成的BODY
        ProgressRequestBody progressRequestBody;

        // Wrapping the body lets the listener see byte counts while OkHttp writes the multipart
        // body.
        progressRequestBody = createProgressBody(body, progressListener);


        // The returned Call is discarded; success and failure reach the caller only through the
        // listener.
        executeRequest(uploadId, url, progressRequestBody, progressListener, typeReference);
    }

    /**
     * Sends one raw chunk, with uploadId, partId and the chunk CRC in the query string instead of
     * in form fields.
     */
    public static <T> void uploadPart(String uploadId,
                                      int partId,
                                      byte[] data,
                                      final UploadListener<T> progressListener,
                                      final TypeReference<T> typeReference) {
        if (UploadUtils.isEmpty(uploadId)) {
            if (progressListener != null) {
                progressListener.onError(Status.PARAM_ERROR_STATUS, new IllegalAccessException("uploadId is empty"));
            }
            return;
        }
        // Only negative ids are rejected, so partId 0 is accepted.
        if (partId < 0) {
            if (progressListener != null) {
                progressListener.onError(Status.PARAM_ERROR_STATUS, new IllegalAccessException("partId must bigger than 0"));
            }
            return;
        }

        if (data == null) {
            if (progressListener != null) {
                progressListener.onError(Status.PARAM_ERROR_STATUS, new IllegalAccessException("part byte must not be null"));
            }
            return;
        }

        // This CRC covers only this chunk's bytes, not the whole file.
        long crc32 = UploadUtils.calculateCrc32(data);
        String deviceId = Uploader.getInstance().getDeviceId();
        // The %s slots format partId and crc32 as plain decimal numbers.
        String url = Uploader.getInstance().getHost() + String.format("/upload/v2/part?scope=%s&fileType=image&uploadId=%s&partId=%s&crc32=%s", deviceId, uploadId, partId, crc32);


        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), data);


        //包装完成的BODY
        ProgressRequestBody progressRequestBody;


        // Progress here counts only this chunk's bytes, so total bytes equals data.length.
        progressRequestBody = createProgressBody(body, progressListener);


        executeRequest(uploadId, url, progressRequestBody, progressListener, typeReference);

    }

    /**
     * Closes a chunked upload, sending the overall crc32 and a parts list derived from partCount
     * in a small form body.
     */
    public static <T> void finishUpload(String uploadId,
                                        int partCount,
                                        long crc32,
                                        final UploadListener<T> progressListener,
                                        final TypeReference<T> typeReference) {
        if (UploadUtils.isEmpty(uploadId)) {
            if (progressListener != null) {
                progressListener.onError(Status.PARAM_ERROR_STATUS, new IllegalAccessException("uploadId is empty"));
            }
            return;
        }
        // Only a negative count is rejected; a count of 0 passes on to joinPartIndexes.
        if (partCount < 0) {
            if (progressListener != null) {
                progressListener.onError(Status.PARAM_ERROR_STATUS, new IllegalAccessException("partId must bigger than 0"));
            }
            return;
        }

        // A negative crc32 is rejected; zero is accepted.
        if (crc32 < 0) {
            if (progressListener != null) {
                progressListener.onError(Status.PARAM_ERROR_STATUS, new IllegalAccessException("crc32 must bigger than 0"));
            }
            return;
        }
        String deviceId = Uploader.getInstance().getDeviceId();

        String url = Uploader.getInstance().getHost() + String.format("/upload/v2/part/finish?scope=%s&fileType=image", deviceId);

        // UploadUtils.joinPartIndexes builds the parts field text from the count alone, so the
        // part ids themselves are not passed in.
        String parts = UploadUtils.joinPartIndexes(partCount);

        FormBody.Builder body = new FormBody.Builder()
            .add("crc32", String.valueOf(crc32))
            .add("uploadId", uploadId)
            .add("parts", parts);

        // The form body is not wrapped, so this call gives no onProgress callbacks, only onSuccess
        // or onError.
        executeRequest(uploadId, url, body.build(), progressListener, typeReference);
    }


    /**
     * Adapts OkHttp write progress to the listener; a null listener or a null progress object is
     * ignored, so wrapping is harmless without a listener.
     */
    private static <T> ProgressRequestBody createProgressBody(RequestBody body, final UploadListener<T> progressListener) {
        return new ProgressRequestBody(body, new ProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                if (progressListener != null && progress != null) {
                    progressListener.onProgress(progress.getCurrentBytes(), progress.getTotalBytes(), progress.isFinish());
                }
            }
        });
    }

    //执行上传操作 包括 创建请求 以及 相应的处理
    private static <T> Call executeRequest(String uploadId, String urlStr, RequestBody body, UploadListener<T> progressListener, TypeReference<T> typeReference) {
        // Stays null if anything fails before or during execute, and is reset to null in the
        // catch, so a null return means failure.
        Call call = null;
        try {

            OkHttpClient httpClient = Uploader.getInstance().getHttpClient();

            Request.Builder requestBuilder = new Request.Builder()
                .url(urlStr)
                .post(body)
                .tag((Object) uploadId);
            Request request = requestBuilder.build();


            call = httpClient.newCall(request);

            // execute blocks until the response headers arrive or the call fails.
            Response response = call.execute();

            // The finally closes the response even when handleResponse throws. Such an exception,
            // including one thrown by a listener callback, then falls into the outer catch and
            // produces an onError as well.
            try {
                handleResponse(call, urlStr, body.contentLength(), response, progressListener, typeReference);
            } finally {
                response.close();
            }
        } catch (Throwable e) {
            // Stays null when there is no listener, so the monitoring report below then has no
            // failure reason.
            String monitorMsg = null;
            if (progressListener != null) {

                String message = e.getMessage();
                // Cancellation is recognised only by message text. A closed socket, "Canceled", or
                // an HTTP/2 stream reset with CANCEL all map to CANCEL_ERROR_STATUS, and anything
                // else, including a null message, maps to OTHER_ERROR_STATUS.
                if (e instanceof SocketException && message != null && message.contains("Socket closed")) {
                    progressListener.onError(Status.CANCEL_ERROR_STATUS, e);
                    monitorMsg = "exception:" + e.getMessage() + " " + Status.CANCEL_ERROR_STATUS.toString();
                } else if (e instanceof IOException && message != null && message.contains("Canceled")) {
                    progressListener.onError(Status.CANCEL_ERROR_STATUS, e);
                    monitorMsg = "exception:" + e.getMessage() + " " + Status.CANCEL_ERROR_STATUS.toString();
                } else if (e instanceof IOException && message != null && message.contains("stream was reset: CANCEL")) {
                    progressListener.onError(Status.CANCEL_ERROR_STATUS, e);
                    monitorMsg = "exception:" + e.getMessage() + " " + Status.CANCEL_ERROR_STATUS.toString();
                } else {
                    progressListener.onError(Status.OTHER_ERROR_STATUS, e);
                    monitorMsg = "exception:" + e.getMessage() + " " + Status.OTHER_ERROR_STATUS.toString();
                }
            }
            e.printStackTrace();
            // The failure report has no scheme, protocol or duration, because no response exists;
            // contentLength can itself throw IOException, hence its own try.
            try {
                reportMonitor(false, urlStr, null, null, body.contentLength(), 0, monitorMsg);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            call = null;
        }
        return call;
    }

    //解析返回的数据包 以及 失败成功的回调
    public static <T> void handleResponse(Call call, String urlStr, long contentLength, Response response, UploadListener<T> progressListener, TypeReference<T> typeReference) throws IOException {

        if (progressListener != null) {
            if (response.code() == 200) {
                // The whole body is read into memory and logged before parsing.
                String string = response.body().string();


                Log.d("UploadApi", "onResponse:" + string);
                // The reply is parsed as a Result envelope whose status decides the branch below;
                // the inner result is converted again further down using the caller's
                // typeReference.
                Result<T> result = JSON.parseObject(string, new TypeReference<Result<T>>() {
                });


                Status status = result.getStatus();
                int code = status.getCode();
                String message = status.getMessage();
                // Envelope codes map as follows: up to 200, zero and negatives included, is
                // success; 400–499 is a client error; 500–600 is a server error; anything else
                // (for example 302 or 601) is OTHER_ERROR_STATUS.
                if (code <= 200) {
                    T t = result.getResult();
                    T data;
                    // When the caller asks for String the raw value is passed through as is;
                    // otherwise it is turned back into text and parsed into the requested type.
                    if (typeReference.getType().equals(String.class)) {
                        data = t;
                    } else {
                        data = JSON.parseObject(t != null ? t.toString() : "", typeReference);
                    }
                    // For an UploadResult with a non-empty url, the Uploader scheme is put
                    // straight in front of the url with no separator. This changes the same object
                    // that onSuccess receives.
                    if (data != null && data instanceof UploadResult) {
                        UploadResult uploadResult = (UploadResult) data;
                        String url = ((UploadResult) data).getUrl();

                        if (!UploadUtils.isEmpty(url)) {
                            StringBuilder builder = new StringBuilder();
                            builder.append(Uploader.getInstance().getScheme()).append(url);
                            uploadResult.setSchemeUrl(builder.toString());
                            result.setResult((T) uploadResult);
                        }
                    }


                    // Success is reported to the listener before monitoring, and monitoring errors
                    // are swallowed, so a failed report cannot turn success into an error.
                    progressListener.onSuccess(data);

                    try {
                        reportMonitor(true, urlStr, getSchemeName(response), getProtocolName(response), contentLength, getRequestDuration(response), null);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                } else if (code >= 400 && code < 500) {
                    progressListener.onError(Status.CLIENT_ERROR_STATUS, new ResponseException("server code:" + code + " server message:" + message));
                    try {
                        reportMonitor(false, urlStr, getSchemeName(response), getProtocolName(response), contentLength, getRequestDuration(response), "server code:" + code + " server message:" + message + " client:" + Status.CLIENT_ERROR_STATUS.toString());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                } else if (code >= 500 && code <= 600) {
                    // Server-range envelope codes carry a ChunkException, unlike the
                    // ResponseException used for the client and other ranges.
                    progressListener.onError(Status.SERVER_ERROR_STATUS, new ChunkException("server code:" + code + " server message:" + message));
                    try {
                        reportMonitor(false, urlStr, getSchemeName(response), getProtocolName(response), contentLength, getRequestDuration(response), "server code:" + code + " server message:" + message + " client:" + Status.SERVER_ERROR_STATUS.toString());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                } else {
                    progressListener.onError(Status.OTHER_ERROR_STATUS, new ResponseException("server code:" + code + " server message:" + message));
                    try {
                        reportMonitor(false, urlStr, getSchemeName(response), getProtocolName(response), contentLength, getRequestDuration(response), "server code:" + code + " server message:" + message + " client:" + Status.OTHER_ERROR_STATUS.toString());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

            } else {

                // OkHttp's isRedirect covers the 3xx redirect codes; this branch runs only when
                // the client returned the redirect instead of following it.
                if (response.isRedirect()) {
                    progressListener.onError(Status.REDIRECT_ERROR_STATUS, new CancelException());
                    try {
                        reportMonitor(false, urlStr, getSchemeName(response), getProtocolName(response), contentLength, getRequestDuration(response), "http code:" + response.code() + " " + Status.REDIRECT_ERROR_STATUS.toString());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                } else {
                    progressListener.onError(Status.OTHER_ERROR_STATUS, new RequestException());
                    try {
                        reportMonitor(false, urlStr, getSchemeName(response), getProtocolName(response), contentLength, getRequestDuration(response), "http code:" + response.code() + " " + Status.OTHER_ERROR_STATUS.toString());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * Returns the time in milliseconds between two timestamp headers, or 0 when a header is
     * missing, the value can't be parsed or the result is implausible. Example: sent 1000 and
     * received 1750 give 750; a negative gap, or one over 90,000 ms (three times the 30-second
     * figure), gives 0.
     */
    private static long getRequestDuration(Response response) {
        long t = 0;

        try {
            if (response == null) {
                return t;
            }
            String app = null;
            String net = null;
            app = response.header("okhttp-received-millis");
            net = response.header("okhttp-sent-millis");
            if (UploadUtils.isEmpty(app) || UploadUtils.isEmpty(net)) {
                return t;
            }
            t = Long.parseLong(app) - Long.parseLong(net);
            if (t < 0) {
                t = 0;
                return t;
            }
            int timeout = 30 * 1000;
            if (timeout > 0 && t > timeout * 3) t = 0;

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return t;
    }


    /**
     * Falls back to HTTP/1.1's name when there is no response or reading the protocol throws.
     */
    private static String getProtocolName(Response response) {
        String name = Protocol.HTTP_1_1.toString();
        try {
            if (response == null) return name;
            name = response.protocol().toString();
        } catch (Throwable e) {
            e.printStackTrace();
            name = Protocol.HTTP_1_1.toString();
        }
        return name;
    }


    /**
     * Takes the scheme of the request URL, such as "https", and falls back to "http" when there is
     * no response or reading it throws.
     */
    private static String getSchemeName(Response response) {
        String name = "http";
        try {
            if (response == null) return name;
            name = response.request().url().scheme();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return name;
    }


    /**
     * Logs the fields, then commits a page event with size, duration and success as arg1–arg3,
     * plus an args map holding the URL, a fixed version string, the scheme and the protocol.
     * Scheme and protocol may be null after a network failure. Every exception is swallowed, so
     * reporting never changes what the caller or the listener sees.
     */
    private static void reportMonitor(boolean isSuccess, String url, String scheme, String protocol, long contentLength, long timeSpend, String failReason) {

        Log.d("monitor", "eventId:" + 3112);
        Log.d("monitor", "pageName:" + "WDImageUpload");
        Log.d("monitor", "isSuccess:" + isSuccess);
        Log.d("monitor", "contentLength:" + contentLength);
        Log.d("monitor", "timeSpend:" + timeSpend);
        Log.d("monitor", "failReason:" + failReason);

        try {

            PageEvent.PageEventBuilder pageEventBuilder = new PageEvent.PageEventBuilder();
            pageEventBuilder.setEventId(3112);
            pageEventBuilder.setPage("WDImageUpload");

            pageEventBuilder.setArg1(String.valueOf(contentLength));//上传文件的大小
            pageEventBuilder.setArg2(String.valueOf(timeSpend));//上传文件的耗时
            pageEventBuilder.setArg3(String.valueOf(isSuccess));//是否上传成功
            pageEventBuilder.setFailed(!isSuccess);//是否上传成功，false 成功，true 失败
            HashMap<String, String> args = new HashMap<>();
            args.put("api", url);

            args.put("version", "0.1.1");
            args.put("scheme", scheme);
            args.put("protocol", protocol);
            // A failure reason is added only when it is non-null and non-empty, so success events
            // carry no failReason key.
            if (failReason != null && failReason.length() != 0) args.put("failReason", failReason);
            pageEventBuilder.setArgs(args);
            WDUT.commitEvent(pageEventBuilder);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

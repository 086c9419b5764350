/*
 * Uploads one piece of a split file as a multipart request and turns the server's JSON reply into
 * calls on a PartUploadListener. uploadPart picks the part body, attaches the form fields built by
 * buildParams, forwards transfer progress, and sends the request through HttpManager. When
 * partCount is 1 the body is the source file itself; otherwise it is the in-memory chunk.
 * buildParams hashes the whole file once per path and length and keeps that hash in a static map
 * shared by all calls. saveToCache separately writes a byte array into the app's cache directory.
 */
package com.fenvolin.net.upload;

import android.content.Context;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.net.DeviceInfo;
import com.fenvolin.net.request.CommonHeaders;
import com.fenvolin.net.HttpManager;
import com.fenvolin.net.handler.JsonResponseHandler;
import com.fenvolin.net.multipart.ByteArrayPart;
import com.fenvolin.net.multipart.FilePart;
import com.fenvolin.net.multipart.MultipartBody;
import com.fenvolin.net.multipart.Part2;
import com.fenvolin.net.multipart.ProgressListener;
import com.fenvolin.net.request.MultipartRequest;
import com.fenvolin.net.request.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.Header;
import org.json.JSONObject;

class PartUploader {

    private static final Logger2 logger = LoggerFactory.getLogger("kdnet");

    /**
     * Whole-file MD5 keyed by "path_length", for example "/sdcard/a.mp4_1048576". It is a
     * ConcurrentHashMap, so calls on different threads can read and fill it without extra locking.
     */
    private static final Map<String, String> md5Cache = new ConcurrentHashMap<>();

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Results arrive asynchronously through the response handler. A null listener silences success
     * and failure reports. A failure to build params is reported before any request is sent.
     */
    public static void uploadPart(final Context context, final MediaFormat mediaType, final UploadDataTask.PartData partDataInfo,
                                  final UploadDataTask.PartUploadListener partUploadListener) {
        Part2 part;
        // 当分割上传只有一份时不用生成缓存文件，直接使用源文件上传
        if (partDataInfo.partCount == 1) {
            part = new FilePart(mediaType.getPrefix(), new File(partDataInfo.filePath));
        } else {
            // With several parts, the chunk bytes are sent, and the file path and the format's
            // codec are passed along with them.
            part = new ByteArrayPart(mediaType.getPrefix(), partDataInfo.data, partDataInfo.filePath, mediaType.getCodec());
        }

        final MultipartBody body = new MultipartBody();
        body.addPart(part);

        final MultipartRequest request = new MultipartRequest(context, mediaType.getName(), body);
        request.setListener(new ProgressListener() {
            @Override
            public void notifyProgress(long now, long count) {
                partUploadListener.onProgress(now, count, partDataInfo);
            }
        });

        // Params are built after the request object exists but before sending. A null result ends
        // the method here, so no request goes out.
        final Map<String, String> params = buildParams(context, mediaType, partDataInfo);
        if (params == null) {
            if (partUploadListener != null) {
                partUploadListener.onPartFail(new UploadServerError("create part upload params error"));
            }
            return;
        }
        request.addParams(params);

        // upload data
        HttpManager.executeRequest(request, new JsonResponseHandler() {
            @Override
            public void onSuccess(Request req, int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(req, statusCode, headers, response);
                if (partUploadListener != null) {
                    JSONObject resultJsonObj = response.optJSONObject("result");

                    if (resultJsonObj != null) {
                        logger.debug("receive data:[" + resultJsonObj.toString() + "]");
                    }

                    // A reply without a result object, or without ret_code, is treated as a format
                    // error. The error text carries the result's JSON, or a note that it is empty.
                    if (resultJsonObj == null || !resultJsonObj.has("ret_code")) {
                        partUploadListener.onPartFail(new UploadServerError(
                                "response format error:"+(resultJsonObj == null ? "response is empty" : resultJsonObj.toString())));
                        return;
                    }

                    final String status = resultJsonObj.optString("ret_code");
                    final String allSuc = resultJsonObj.optString("all_succuss");
                    String errMsg = resultJsonObj.optString("ret_msg");

                    // “2”的状态标识所有分块上传完成合并成功，分块上传结束
                    if ("2".equals(allSuc)) {
                        partUploadListener.onFileSuccess(partDataInfo.filePath, mediaType.parseResult(resultJsonObj));
                        return;
                    }

                    // A value of "3" reports a merge failure but does not return, so the ret_code
                    // checks below still run and also report this part's own outcome.
                    if ("3".equals(allSuc)) {
                        partUploadListener.onMergeFail(partDataInfo);
                    }

                    // ret_code "0" goes to onPartSuccess and "4" goes to onPartRepeat. Any other
                    // value fails the part, with ret_msg as the message.
                    if ("0".equals(status)) {
                        partUploadListener.onPartSuccess(partDataInfo);
                    } else if ("4".equals(status)) {
                        partUploadListener.onPartRepeat(partDataInfo);
                    } else {
                        partUploadListener.onPartFail(new UploadServerError(errMsg));
                    }
                }
            }

            @Override
            public void onFailure(Request req, int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The base handler runs first, then the throwable is passed straight to the
                // listener as the failure cause.
                super.onFailure(req, statusCode, headers, responseString, throwable);
                if (partUploadListener != null) {
                    partUploadListener.onPartFail(throwable);
                }
            }
        }, 1);
    }

    /**
     * Any exception is logged and null is returned, so the part is reported as failed and the
     * request does not go out without "param" or "public".
     */
    private static Map<String, String> buildParams(final Context context, final MediaFormat mediaType,
                                                   final UploadDataTask.PartData partDataInfo) {
        final Map<String, String> params = new HashMap<>();

        try {
            //assemble params
            final File file = new File(partDataInfo.filePath);
            // The key includes the current length, so a file that changes size at the same path is
            // hashed again instead of reusing an old digest.
            String md5 = md5Cache.get(partDataInfo.filePath + "_" + file.length());

            if (TextUtils.isEmpty(md5)) {
                // This runs only on a cache miss or an empty cached value, and the result is
                // stored under the same key.
                md5 = DeviceInfo.md5File(new File(partDataInfo.filePath));

                md5Cache.put(partDataInfo.filePath + "_" + file.length(), md5);
            }

            JSONObject json = new JSONObject();
            json.put("seq_id", partDataInfo.fileKey);
            json.put("split_num", "" + partDataInfo.partCount);
            json.put("cur_idx", partDataInfo.partIndex);
            json.put("md5_all", md5);
            // md5_all is already set from the whole file. Reusing md5 here means that with no
            // in-memory chunk, md5_cur equals the whole-file hash; otherwise md5_cur is the
            // chunk's own hash.
            if (partDataInfo.data != null) {
                md5 = DeviceInfo.md5(partDataInfo.data);
            }
            json.put("md5_cur", md5);
            json.put("extend", mediaType.getExtension());
            // user_id falls back to userID when wduserID is empty, and wduss falls back to kduss.
            // With no config headers, both fields are left out of the JSON and only an error is
            // logged.
            Map<String, String> userInfo = CommonHeaders.getConfigHeaders();
            if (userInfo != null && userInfo.size() > 0) {
                String userId = userInfo.get("wduserID");
                String userName = userInfo.get("wduss");
                if (TextUtils.isEmpty(userId)) {
                    userId = userInfo.get("userID");
                }
                if (TextUtils.isEmpty(userName)) {
                    userName = userInfo.get("kduss");
                }
                json.put("user_id", userId);
                json.put("wduss", userName);
            } else {
                logger.error("can't obtain userID");
            }
            // Both form fields hold JSON text: param carries the part description, and public
            // carries the common device headers.
            params.put("param", json.toString());
            // 添加公参
            Map<String, String> deviceInfo = CommonHeaders.getCommonHeaders(context);
            JSONObject publicInfo = DeviceInfo.toJson(deviceInfo);
            params.put("public", publicInfo.toString());
        } catch (Exception e) {
            logger.errorWithThrowable("create part upload params error", e);
            return null;
        }

        return params;
    }

    static File saveToCache(Context context, String name, byte[] data) {
        // Null or empty data yields null without touching the disk.
        if (data == null || data.length == 0) {
            return null;
        }

        FileOutputStream out = null;
        File result = null;
        try {
            File file = new File(context.getCacheDir(), name);
            // FileOutputStream truncates any existing cache file with the same name, so the new
            // data replaces it.
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            // result is set only after write and flush succeed, so any exception leaves it null
            // and the caller gets null.
            result = new File(context.getCacheDir(), name);
        } catch (Exception e) {
            logger.errorWithThrowable("save data to file error", e);
        } finally {
            // Closing is attempted on every path, and errors from close are ignored.
            try {
                if (out != null) out.close();
            } catch (Exception e) {
                // ignore
            }
        }

        return result;
    }

    static Logger2 getLogger() {
        return logger;
    }
}

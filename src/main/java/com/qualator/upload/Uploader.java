/*
 * Singleton entry point that checks a file and sends it to the upload service, either in one
 * request or part by part. init must run once first: it stores the application context, the device
 * id from UploadUtils.getChannel, a host built from a string resource with the http or https
 * prefix, and an OkHttpClient with a header interceptor and 30 s timeouts; getHost and
 * getHttpClient throw until then. upload filters on existence, size and network type, then
 * delegates to uploadSimple or uploadPicture, which return an id at once and run the network work
 * through TaskExecutor.executeBackground. Listeners handed to UploadApi are first wrapped by
 * wrapListener.
 */
package com.qualator.upload;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.TypeReference;
import com.qualator.upload.api.UploadApi;
import com.qualator.upload.api.error.RequestException;
import com.qualator.upload.interceptor.HeaderInterceptor;
import com.qualator.upload.model.Part;
import com.qualator.upload.model.PartResult;
import com.qualator.upload.model.Status;
import com.qualator.upload.model.UploadResult;
import com.qualator.upload.util.MainThreadListener;
import com.qualator.upload.util.NetworkHelper;
import com.qualator.upload.util.TaskExecutor;
import com.qualator.upload.util.UploadUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 文件上传类
 */
public class Uploader {

    //上传域名
    private String host;

    //上传域设备标识
    private String deviceId;

    //上传http请求client
    private OkHttpClient httpClient;

    //是否是https
    private boolean useHttps = true;

    //上下文
    private Context context;

    //初始化标志
    private boolean initialized = false;


    /**
     * Double-checked locking; because instance is volatile, a thread that sees it non-null also
     * sees the fully built object.
     */
    public static Uploader getInstance() {
        if (instance == null) {
            synchronized (Uploader.class) {
                if (instance == null) {
                    instance = new Uploader();
                }
            }
        }
        return instance;
    }

    /**
     * 获取上传域名前缀
     *
     * @return http前缀
     */
    public String getScheme() {
        return useHttps ? "https:" : "http:";
    }

    /**
     * 获取当前上传域的设备标识
     *
     * @return 设备标识
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 获取网络请求 client
     *
     * @return 网络请求 client
     */
    public OkHttpClient getHttpClient() {
        if (!initialized) {
            throw new IllegalStateException("you must init before");
        }
        return httpClient;
    }

    /**
     * 初始化上传模块
     *
     * @param context  上下文
     * @param useHttps 是否使用https
     */
    public synchronized void init(Context context, boolean useHttps) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        // Later calls are ignored, including a different useHttps, so the first call fixes scheme,
        // host and client.
        if (!initialized) {
            // Keeping the application context rather than the caller's avoids the singleton
            // holding an Activity for its whole lifetime.
            this.context = context.getApplicationContext();
            this.deviceId = UploadUtils.getChannel(context);
            this.useHttps = useHttps;
            // getScheme reads the useHttps just assigned, so this must follow that line; the
            // resource is a format string that receives "https:" or "http:".
            host = context.getString(R.string.upload_host, getScheme());
            // TIMEOUT_THIRTY_SECONDS is 30000 and is passed as milliseconds, giving 30 s each for
            // connect, read and write.
            httpClient = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).readTimeout(TIMEOUT_THIRTY_SECONDS, TimeUnit.MILLISECONDS).
                    writeTimeout(TIMEOUT_THIRTY_SECONDS, TimeUnit.MILLISECONDS).connectTimeout(TIMEOUT_THIRTY_SECONDS, TimeUnit.MILLISECONDS).build();
            NetworkHelper.getInstance().setContext(context);
            this.initialized = true;
        }
    }

    /**
     * 简单文件上传，一般用于文件比较小的情况
     *
     * @param file
     * @param listener 文件回调
     * @return 上传 id
     */
    public String uploadSimple(final File file, final UploadListener<UploadResult> listener) {
        // Created before the background task so the caller gets the id back immediately and the
        // task uploads under the same id; this method itself checks neither existence nor size.
        final String uploadId = UploadApi.generateUploadId();
        TaskExecutor.executeBackground(new Runnable() {
            @Override
            public void run() {
                // The empty anonymous TypeReference subclass keeps UploadResult as a generic type
                // fastjson can read at runtime, which erasure would otherwise lose.
                UploadApi.uploadFile(uploadId, file, wrapListener(listener), new TypeReference<UploadResult>() {

                });
            }
        });
        return uploadId;
    }

    /**
     * 大文件上传
     *
     * @param file
     * @param progressListener 文件回调
     * @return 上传id
     */
    public String uploadPicture(final File file, UploadListener<UploadResult> progressListener) {
        String uploadId = null;
        // Wrapped once so the same listener serves the existence error and every part of the
        // chain.
        final UploadListener<UploadResult> wrappedListener = wrapListener(progressListener);
        if (file == null || !file.exists()) {
            if (wrappedListener != null) {
                wrappedListener.onError(Status.FILE_NOT_EXIT_ERROR_STATUS, new FileNotFoundException("file is not exit:" + file));
            }
            return null;
        }
        // MAX_LENGTH_EIGHT_MB is 8388607, so a file of exactly 8 MiB (8388608 bytes) is rejected
        // and one byte less is accepted.
        if (file.length() > MAX_LENGTH_EIGHT_MB) {
            if (progressListener != null) {
                progressListener.onError(Status.FILE_SIZE_ERROR_STATUS, new IllegalArgumentException("file size is to bigger:" + file));
            }
            return null;
        }
        boolean isPic = UploadUtils.isImageFile(file.getAbsolutePath(), null);
        if (!isPic) {
            if (progressListener != null) {
                progressListener.onError(Status.PARAM_ERROR_STATUS, new IllegalAccessException("file is not a picture"));
            }
            return null;
        }
        uploadId = UploadApi.generateUploadId();
        // uploadId is assigned twice and so is not effectively final; the anonymous Runnable can
        // only capture this final copy.
        final String taskUploadId = uploadId;
        TaskExecutor.executeBackground(new Runnable() {
            @Override
            public void run() {
                // One Part object carries the file, the id and the part cursor through the whole
                // chain of uploadPart calls.
                Part part = new Part(file, taskUploadId);
                uploadPart(part, wrappedListener, true);
            }
        });
        return uploadId;
    }

    /**
     * Sends the current part and continues from the response callbacks: success on a non-last part
     * recurses with prepare true to move to the next part, success on the last part calls
     * UploadApi.finishUpload with the id, part count and CRC32, and errors follow the retry rule
     * below. prepare false skips prepareNextPart, so the same part bytes are sent again.
     */
    private void uploadPart(final Part part, final UploadListener<UploadResult> progressListener, boolean prepare) {
        boolean prepareNextPartResult = true;
        if (prepare) {
            prepareNextPartResult = part.prepareNextPart();
            if (!prepareNextPartResult) {
                if (progressListener != null) {
                    progressListener.onError(Status.OTHER_ERROR_STATUS, new RequestException("prepareNextPart error"));
                }
                return;
            }
        }
        UploadListener<PartResult> uploadListener = new UploadListener<PartResult>() {
            @Override
            public void onSuccess(PartResult result) {
                if (part.isLastPart()) {
                    UploadApi.finishUpload(part.getUploadId(), part.getPartCount(), part.getCrc32(), new UploadListener<UploadResult>() {
                                @Override
                                public void onSuccess(UploadResult result) {
                                    if (progressListener != null) {
                                        // A final event with current equal to total and finished
                                        // true comes just before onSuccess; per-part progress
                                        // events always pass false.
                                        progressListener.onProgress(part.getTotalSize(), part.getTotalSize(), true);
                                        progressListener.onSuccess(result);
                                    }
                                }

                                @Override
                                public void onError(Status status, Throwable tr) {
                                    if (progressListener != null) {
                                        progressListener.onError(status, tr);
                                    }
                                }

                                // Progress from the finish request is not forwarded.
                                @Override
                                public void onProgress(long current, long total, boolean isFinished) {

                                }
                            }, new TypeReference<UploadResult>() {

                            }
                    );
                } else {
                    uploadPart(part, progressListener, true);
                }
            }

            @Override
            public void onError(Status status, Throwable tr) {
                // Cancellation is never retried; with a listener it is forwarded. Any other error
                // resends the current part while getCurrentPartError() is below 1, i.e. once, then
                // reports PART_UPLOAD_ERROR_STATUS with the last cause.
                if (status == Status.CANCEL_ERROR_STATUS) {
                    if (progressListener != null) {
                        progressListener.onError(Status.CANCEL_ERROR_STATUS, tr);
                    }
                } else {
                    if (part.getCurrentPartError() < 1) {
                        part.increasePartError();
                        Log.e("Part", "retry:" + part.getCurrentPartIndex());
                        uploadPart(part, progressListener, false);
                    } else {
                        if (progressListener != null) {
                            progressListener.onError(Status.PART_UPLOAD_ERROR_STATUS, tr);
                        }
                    }
                }
            }

            @Override
            public void onProgress(long current, long total, boolean isFinished) {
                if (progressListener != null) {
                    // Bytes of earlier parts plus bytes sent of the current one: part index 3,
                    // part size 100 and current 40 give 2*100+40 = 240; index 1 adds no earlier
                    // bytes.
                    long uploadedPartSize = (part.getCurrentPartIndex() - 1) * part.getPartSize() + current;
                    progressListener.onProgress(uploadedPartSize, part.getTotalSize(), false);
                }
            }
        };
        UploadApi.uploadPart(part.getUploadId(), part.getCurrentPartIndex(), part.getCurrentPartBytes(), uploadListener, new TypeReference<PartResult>() {

        });
    }

    /**
     * 获取上传域名
     *
     * @return 上传域名
     */
    public String getHost() {
        if (!initialized) {
            throw new IllegalStateException("you must init before");
        }
        return host;
    }

    /**
     * Points uploads at another upload host (the environment's), e.g. "http://127.0.0.1:8080".
     */
    public void setHost(String host) {
        // Not checked against initialized; if called before the first init, init overwrites it
        // with the resource host.
        this.host = host;
    }

    /**
     * 调整回调，使其在主线程回调
     *
     * @param listener 回调
     * @param <T>      T
     * @return 回调
     */
    public <T> UploadListener<T> wrapListener(UploadListener<T> listener) {
        // null stays null and a listener that is already a MainThreadListener is returned as is,
        // so wrapping twice never nests.
        UploadListener<T> uploadListener = listener;
        if (listener == null) {
            uploadListener = null;
        } else {
            if (!(listener instanceof MainThreadListener)) {
                MainThreadListener<T> uiWrapListener = new MainThreadListener<T>(listener);
                uploadListener = uiWrapListener;
            }
        }
        return uploadListener;
    }

    /**
     * 8388607 bytes, one less than 8 MiB; the limit both upload and uploadPicture compare against
     * with a strict greater-than.
     */
    private static final long MAX_LENGTH_EIGHT_MB = 8 * 1024 * 1024 - 1;//8M
    /**
     * 2097152 bytes; files at or under this size take the single-request path on network types 1
     * and 4.
     */
    private static final long MAX_PIC_LENGTH_TWO_MB = 2 * 1024 * 1024;//2M
    private static final int TIMEOUT_THIRTY_SECONDS = 30 * 1000;
    private static volatile Uploader instance = null;

    /**
     * 文件上传，自行根据文件大小和网络状况选择上传方式
     *
     * @param file     上传文件
     * @param listener 回调
     * @return 上传id
     */
    public String upload(File file, UploadListener<UploadResult> listener) {
        // Errors found here go to listener directly, without wrapListener, so they arrive on the
        // calling thread and upload returns null.
        if (file == null || !file.exists()) {
            if (listener != null) {
                listener.onError(Status.FILE_NOT_EXIT_ERROR_STATUS, new FileNotFoundException("file is not exit:" + file));
            }
            return null;
        }
        long fileLength = file.length();
        if (fileLength > MAX_LENGTH_EIGHT_MB) {
            if (listener != null) {
                listener.onError(Status.FILE_SIZE_ERROR_STATUS, new IllegalArgumentException("file size is to bigger:" + file));
            }
            return null;
        }
        // The numeric types come from NetworkHelper: 2 and 3 always go through uploadPicture, 1
        // and 4 choose by size, and -1, 0 or any other value report NETWORK_ERROR_STATUS and
        // return null.
        int networkType = NetworkHelper.getInstance().getNetworkType();
        String uploadId = null;
        switch (networkType) {
            case 1:
            case 4:
                // A 2097152-byte file goes through uploadSimple; from 2097153 up to 8388607 bytes
                // it goes through uploadPicture, which also requires an image.
                uploadId = fileLength <= MAX_PIC_LENGTH_TWO_MB ? uploadSimple(file, listener) : uploadPicture(file, listener);
                break;
            case 2:
                uploadId = uploadPicture(file, listener);
                break;
            case 3:
                uploadId = uploadPicture(file, listener);
                break;
            case -1:
            case 0:
            default:
                if (listener != null) {
                    listener.onError(Status.NETWORK_ERROR_STATUS, new NetworkErrorException("network is not connect or unknown"));
                }
                break;
        }
        return uploadId;
    }


}

package com.qualator.upload;

import com.qualator.upload.model.Status;

/**
 * 大文件上传回调接口
 * 通过{@link UploadListener#onSuccess(T)} 方法进行上传成功回调
 * 通过{@link UploadListener#onError(Status, Throwable)} 方法进行上传失败回调
 * 通过{@link UploadListener#onProgress(long, long, boolean)} 进行上传进度回调
 *
 * @param <T> 回调结果类型
 */
public interface UploadListener<T> {
    /**
     * 上传成功回调
     *
     * @param result 结果类型
     */
    void onSuccess(T result);

    /**
     * 上传失败回调
     *
     * @param status  失败的状态码
     * @param tr      失败的异常
     */
    void onError(Status status, Throwable tr);

    /**
     * 上传进度回调
     *
     * @param current    当前上传的大小
     * @param total      上传总大小
     * @param isFinished 是否完成
     */
    void onProgress(long current, long total, boolean isFinished);
}

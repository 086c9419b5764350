package com.jalnelix.wdupdate.lib;

public interface ProgressListener {
	/**
	 * 开始下载
	 */
	void onStart();
	
	/**
	 * 报告下载进度(0-100)
	 * @param progress 进度
	 */
	void onProgress(int progress);
	
	/**
	 * 下载完成
	 * @param status 响应编码，成功时的编码为200
	 * @param file 下载的apk保存路径
	 */
	void onFinished(int status, String file);
}

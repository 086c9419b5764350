/*
 * Holds whether one download attempt succeeded and its error message; ApkDownloader fills both
 * fields and reports them afterwards.
 */
package com.jalnelix.wdupdate.lib;

/**
 * 下载结果
 *
 */
public class DownloadResult {
	private boolean success;
	private String errorMessage;

	
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMsg) {
		this.errorMessage = errorMsg;
	}

}

package com.fenvolin.jsbridge.callback;

/**
 * Callback reporting an integer progress percentage for a keyed task.
 */
public interface ProgressCallback {
	public void onProgress(String key, int percent);
}

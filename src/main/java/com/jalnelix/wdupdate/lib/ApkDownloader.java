/*
 * Downloads an update APK over HTTP on a background thread into update.apk in the update
 * directory, checks it against the expected MD5, and reports the outcome through
 * UpdateUtil.commitUpdateEvent. Start, progress and finish are sent both to an optional
 * ProgressListener and, as Messages, to an optional Messenger. A static set of URLs in flight
 * stops a second download of the same URL: startDownload adds the URL, and notifyComplete,
 * notifyFailed or the 404 retry path remove it. On a first 404 an alternate URL is derived and
 * startDownload runs again on the main thread, after which getDownloadUrl returns that fallback.
 */
package com.jalnelix.wdupdate.lib;

import android.content.Context;
import android.os.Environment;
import android.os.Message;
import android.os.Messenger;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fenvolin.net.HttpManager;
import com.fenvolin.net.request.BaseRequest2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class ApkDownloader {
	public static final int ERROR = 500;
	/**
	 * Shared by every instance and keyed by the URL actually fetched, so the lookup in canDownload
	 * works across separate downloaders.
	 */
	private static Set<String> downloadingUrls = Collections.synchronizedSet(new HashSet<String>());

	protected Context context;
	private UpdateResponse updateResponse;
	private ProgressListener progressListener;
	private Messenger messenger;
	private String apkUrl;
	/**
	 * Empty until a 404 occurs; once it is set, getDownloadUrl returns it, and the check in
	 * downloadFile prevents a second fallback.
	 */
	private String fallbackUrl;

	public ApkDownloader(Context context, UpdateResponse response) {
		this.context = context;
		this.updateResponse = response;
		this.apkUrl = response.apkUrl;
	}

	public void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	public void setMessenger(Messenger messager) {
		this.messenger = messager;
	}

	/**
	 * The URL is added to the set before the thread starts, so an immediate second call is
	 * rejected by canDownload. silent only suppresses the preparing toast; canDownload still shows
	 * its own toasts.
	 */
	public void startDownload(boolean silent) {
		if (canDownload()) {
			downloadingUrls.add(getDownloadUrl());
			new Thread(new Runnable() {

				@Override
				public void run() {
					long start_time = System.currentTimeMillis();
					DownloadResult result = downloadFile(getDownloadUrl());
					long end_time = System.currentTimeMillis();
					long spend_time = end_time - start_time;
					// The original apkUrl and the URL getDownloadUrl returns after the download
					// are reported separately, with the elapsed time in milliseconds and "1" or
					// "0" for success.
					UpdateUtil.commitUpdateEvent(updateResponse.versionName, String.valueOf(updateResponse.getApkSize()),
                        result.isSuccess() ? "1" : "0", String.valueOf(updateResponse.getUpdateType()), apkUrl,
                        getDownloadUrl(), String.valueOf(spend_time), "1.3.7", result.getErrorMessage());
				}
			}).start();
			if (!silent) {
				showToast(getPreparingMessage());
			}
		}
	}

	private String getDownloadUrl() {
		return TextUtils.isEmpty(fallbackUrl) ? apkUrl : fallbackUrl;
	}

	/**
	 * Checks run in this order: empty URL, already downloading, SD card, directory creation, free
	 * space. isExternalStorageReady returns true, so the SD card check always runs.
	 */
	private boolean canDownload() {
		boolean ret = false;
		if (TextUtils.isEmpty(getDownloadUrl())) {
			showToast("下载链接无效，升级失败……");
		} else if (downloadingUrls.contains(getDownloadUrl())) {
			showToast("升级文件正在下载……");
		} else {
			if (isExternalStorageReady()) {
				if (!UpdateUtil.isSdCardMounted()) {
					showToast("SD卡未准备好，请插入SD卡后重试");
					return false;
				}
			}
			// The result of mkdirs is not checked, so a directory that cannot be created is not
			// caught here.
			File platformLibDir = new File(getApkDir(context));
			if (!platformLibDir.exists())
				platformLibDir.mkdirs();

			if (hasInsufficientStorage(context)) {
				showToast("磁盘空间不足，请删除部分文件后重试");
			} else {
				ret = true;
			}
		}
		return ret;
	}

	private DownloadResult downloadFile(String downloadUrl) {
		DownloadResult result = new DownloadResult();
		result.setSuccess(false);
		if (!TextUtils.isEmpty(downloadUrl)) {
			Log.d("DownloadUpdateAPK", "start to download file，url[" + downloadUrl + "]");
			// Chunks are written to this same file name one after another, so a leftover file from
			// an earlier run must be removed first.
			File oldApkFile = new File(getApkDir(context), "update.apk");
			if (oldApkFile.exists()){
				oldApkFile.delete();
			}
			notifyStarted();
			InputStream inputStream = null;
			ByteArrayOutputStream baos = null;
			try {
				BaseRequest2 request2 = new BaseRequest2(context, downloadUrl);
				HttpResponse response_temp = HttpManager.sendRequest(request2);
				HttpEntity httpEntity = response_temp.getEntity();
				if (null == httpEntity) {
					Log.e("DownloadUpdateAPK", "http entity is null, request:" + downloadUrl);
					result.setErrorMessage("http entity is null");
					notifyFailed();
					return result;
				} else if (response_temp.getStatusLine().getStatusCode() != 200) {
					if (response_temp.getStatusLine().getStatusCode() == 404) {
						result.setErrorMessage("response code：" + response_temp.getStatusLine().getStatusCode());
						if (TextUtils.isEmpty(fallbackUrl)) {
							// This must run before fallbackUrl is assigned. Afterwards,
							// notifyComplete and notifyFailed remove getDownloadUrl(), which is
							// the fallback, so the original URL would otherwise stay in the set.
							downloadingUrls.remove(downloadUrl);
							fallbackUrl = getAlternateUrl(downloadUrl);
							if (!TextUtils.isEmpty(fallbackUrl)) {
								UpdateUtil.runOnMainThread(new Runnable() {
									@Override
									public void run() {
										startDownload(false);
									}
								});
								return result;
							}
						}
					} else {
						result.setErrorMessage("response code：" + response_temp.getStatusLine().getStatusCode());
					}
					notifyFailed();
					Log.e("DownloadUpdateAPK", "download apk[" + downloadUrl + "] error，response code："
							+ response_temp.getStatusLine().getStatusCode());
					return result;
				}
				// getContentLength can be negative when the length is unknown; progress is then
				// never reported because of the total > 0 test.
				inputStream = response_temp.getEntity().getContent();
				long total = httpEntity.getContentLength();
				long transferred = 0;
				int n = 0;
				byte[] buffer = new byte[8192]; // 8kb
				baos = new ByteArrayOutputStream();
				int cycle = 0;
				int lastProgres = 0;
				// Each chunk is appended to the file at once and baos is replaced, so baos holds
				// at most one chunk and is empty after the loop.
				while (true) {
					n = inputStream.read(buffer);
					if (n == -1)
						break;
					baos.write(buffer, 0, n);
					byte[] byteArray = baos.toByteArray();
					UpdateUtil.writeFile(getApkDir(context), "update.apk", byteArray, true);
					baos.close();
					baos = new ByteArrayOutputStream();
					transferred += n;
					
					// Progress is checked on reads 0, 50, 100 and so on, and reported only when
					// the percentage changes. For example, total 1,000,000 and transferred 409,600
					// gives 40. Because of this spacing, 100 may never be reported; completion
					// comes through notifyComplete.
					if ((cycle++) % 50 == 0 && total > 0) { // 默认是每50次更新一次
						int progress = (int) ((transferred * 100.0f) / total);
						if (progress != lastProgres) {
							lastProgres = progress;
							reportProgress(progress);
						}
					}
				}
				// 保存下载的内容
				byte[] apkByte = baos.toByteArray();
				if (apkByte.length > 0) {
					UpdateUtil.writeFile(getApkDir(context), "update.apk", apkByte, true);
				}
				String fileMD5 = UpdateUtil.getFileMd5(new File(getApkDir(context), "update.apk"));
				// The file is rejected only when both hashes are non-empty and differ; if either
				// is empty, the download counts as successful. The thrown exception goes to the
				// catch block, which keeps the MD5 message, deletes the file and notifies failure.
				if (!TextUtils.isEmpty(fileMD5) && !TextUtils.isEmpty(updateResponse.getMd5()) && !fileMD5.equals(updateResponse.getMd5())) {
					UpdateUtil.runOnMainThread(new Runnable() {
						@Override
						public void run() {
							showToast("文件损坏，请稍候重新下载");
						}
					});
					result.setErrorMessage("MD5 校验失败");
					throw new Exception("File download failed");
				} else {
					notifyComplete();
					UpdateUtil.saveUpdateFileUrl(context, downloadUrl);
					result.setSuccess(true);
				}
			} catch (Exception e) {
				// This keeps a message set earlier, such as the MD5 one, instead of overwriting it
				// with the exception text.
				if (TextUtils.isEmpty(result.getErrorMessage())) {
					result.setErrorMessage(e.getMessage());
				}
				Log.e("DownloadUpdateAPK", "download apk file error,msg : " + e);
				File apkFile = new File(getApkDir(context), "update.apk");
				if (apkFile.exists()){
					apkFile.delete();
				}
				notifyFailed();
				UpdateUtil.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						showToast("升级失败，请稍候重试");
					}
				});
			} finally {
				try {
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (Exception ex) {
				}
				try {
					if (baos != null) {
						baos.close();
					}
				} catch (Exception ex) {
				}
			}
		}
		return result;
	}

	/**
	 * Messenger codes are: what 0 means started; what 1 means progress, with the percentage in
	 * arg1; what 2 means finished, with arg1 set to 200 or ERROR and obj set to the file path.
	 */
	private void notifyStarted() {
		if (progressListener != null) {
			progressListener.onStart();
		}
		Message message = new Message();
		message.what = 0;
		sendMessage(message);
	}

	private void reportProgress(int progress) {
		if (progressListener != null) {
			progressListener.onProgress(progress);
		}
		Message message = new Message();
		message.what = 1;
		message.arg1 = progress;
		sendMessage(message);
	}

	private void notifyComplete() {
		if (progressListener != null) {
			progressListener.onFinished(200, getApkDir(context) + File.separator + "update.apk");
		}
		Message message = new Message();
		message.what = 2;
		message.arg1 = 200;
		message.obj = getApkDir(context) + File.separator + "update.apk";
		sendMessage(message);
		// This removes the current effective URL, which after a fallback is fallbackUrl rather
		// than the argument downloadFile was given.
		downloadingUrls.remove(getDownloadUrl());
		Log.d("DownloadUpdateAPK", "download complete，url：" + getDownloadUrl());
	}

	private void notifyFailed() {
		if (progressListener != null) {
			progressListener.onFinished(ERROR, getApkDir(context) + File.separator + "update.apk");
		}
		Message message = new Message();
		message.what = 2;
		message.arg1 = ERROR;
		message.obj = getApkDir(context) + File.separator + "update.apk";
		sendMessage(message);
		downloadingUrls.remove(getDownloadUrl());
		Log.d("DownloadUpdateAPK", "download complete，url：" + getDownloadUrl());
	}

	/**
	 * Send failures are logged and swallowed, so a missing receiver never aborts the download.
	 */
	private void sendMessage(Message msg) {
		try {
			if (messenger == null || msg == null) {
				return;
			} else {
				messenger.send(msg);
			}
		} catch (Exception e) {
			Log.e("DownloadUpdateAPK", "send remote message error,msg: " + e);
		}
	}

	private void showToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	private String getPreparingMessage() {
		return "正准备下载升级包……";
	}

	private boolean isExternalStorageReady() {
		return true;
	}

	/**
	 * Measures free space on the external storage root, not the directory from getApkDir. The
	 * threshold is 5,242,880 bytes; for example, 1000 free blocks of 4096 bytes give 4,096,000 and
	 * report insufficient space.
	 */
	private boolean hasInsufficientStorage(Context context) {
		File file = Environment.getExternalStorageDirectory();
		StatFs sf = new StatFs(file.getPath());
		long blockSize = sf.getBlockSize();
		long availCount = sf.getAvailableBlocks();
		if ((blockSize * availCount) < 5 * 1024 * 1024) {
			return true;
		} else {
			return false;
		}
	}

	private String getApkDir(Context context) {
		return UpdateUtil.getApkDir(context);
	}

	/**
	 * Replaces the last 9 characters with a 9-character suffix chosen by a package substring in
	 * the URL. If no branch matches, it returns "", and downloadFile then gives up.
	 */
	private String getAlternateUrl(String url) {
		String ret = "";
		if (url.contains("com.elvevik.fenvolin")) {
			ret = url.substring(0, url.length() - 9) + "1018x.apk";
		} else if (url.contains("com.fenvolin.qualator.buyer")) {
			ret = url.substring(0, url.length() - 9) + "1000n.apk";
		} else if (url.contains("com.braravik.brand5")) {
			ret = url.substring(0, url.length() - 9) + "1000a.apk";
		} else if (url.contains("com.braravik.brand5")) {
			ret = url.substring(0, url.length() - 9) + "1000j.apk";
		}
		return ret;
	}
}

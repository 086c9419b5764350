/*
 * Collects formatted log lines in memory and appends them to a file named applog in <external
 * storage>/<app name>/log. doAppend writes once the encoded buffer reaches 5120 bytes or
 * shouldFlushNow returns true, and flush writes whatever remains. Both methods are synchronized,
 * so the shared buffer is touched only under the instance lock. A line is dropped without being
 * buffered if the log is null, no context is configured, or external storage is not mounted.
 * Subclasses may override getLogDir, getLogFile and shouldFlushNow to move the file or force
 * immediate writes.
 */
package com.fenvolin.log.appender;

import android.os.Environment;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.InternalLog;
import com.fenvolin.lib.log.LogBean;
import com.fenvolin.lib.log.LogConfig;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 将日志写到本地文件
 */
public class FileLogAppender extends LogAppender {

	private StringBuffer buffer = new StringBuffer();

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public FileLogAppender(String name) {
		super(name);
	}

	@Override
	protected synchronized void doAppend(LogBean log, String formatLog) {
		if (log == null) {
			InternalLog.error("log is null so can't output");
			return;
		}
		if (LogConfig.getContext() == null) {
			InternalLog
					.error("You should call LoggerConfig.getContext() before use FileLogAppender");
			return;
		}
		if (!isSdCardMounted()) {
			InternalLog
					.error("can't output log to File because SD Card is not ready ");
			return;
		}
		buffer.append(formatLog);
		// The threshold counts encoded bytes, not characters. For example, 5000 buffered bytes
		// plus a 200-byte line gives 5200, which is at least 5120, so the text is written.
		byte[] bytes = buffer.toString().getBytes();
		// 缓存达到5KB或需要立即写入时才落盘
		if (shouldFlushNow() || bytes.length >= 5120L) {
			writeToFile(bytes);
			// The buffer is cleared even when writeToFile failed, so text that could not be
			// written is discarded.
			buffer.delete(0, buffer.length());
		}

	}

	private void writeToFile(byte[] result) {
		String path = getLogFile();
		// This guards subclasses whose getLogFile returns null or an empty path.
		if (TextUtils.isEmpty(path)) {
			InternalLog.error("can't crate log file, plaese check");
			return;
		}
		// 如果目录不存在则创建
		createDir(getLogDir());
		FileOutputStream fos = null;
		try {
			// Opening in append mode adds to the existing file instead of truncating it on each
			// write.
			fos = new FileOutputStream(path, true);
			fos.write(result, 0, result.length);
			fos.flush();
		} catch (Exception e) {
			InternalLog.error("can't write log，error：" + e);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
		}
	}

	protected String getLogFile() {
		String fileName = "applog";
		return getLogDir() + File.separator + fileName;
	}

	@Override
	public boolean isBuffered() {
		return true;
	}

	protected boolean shouldFlushNow() {
		return false;
	}

	@Override
	public synchronized void flush() {
		if (buffer != null && buffer.length() > 0) {
			writeToFile(buffer.toString().getBytes());
			buffer.delete(0, buffer.length());
			InternalLog.debug("flush cache log to file");
		}
	}

	protected String getLogDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + LogConfig.getAppName() + File.separator
				+ "log";
	}

	private void createDir(String dir) {
		File dirFile = new File(dir);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
	}

	private boolean isSdCardMounted() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}
}

/*
 * Chooses the file that FileLogAppender writes to. It reuses the first file in the log directory
 * whose name starts with the prefix plus an underscore and that is under 5 MB; otherwise it builds
 * a new time-stamped name. Subclasses change the prefix and the name format.
 */
package com.fenvolin.log.appender;

import android.annotation.SuppressLint;

import com.android.internal.util.Predicate;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 将普通日志写到文件
 */
public class AppLogAppender extends FileLogAppender {

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public AppLogAppender(String name) {
		super(name);
	}

	@Override
	protected String getLogFile() {
		File root = new File(getLogDir());
		File[] list = root.listFiles();
		// listFiles returns null when the directory does not exist yet. writeToFile creates the
		// directory before opening the chosen path.
		if (list == null || list.length == 0) {
			return createFileName();
		}
		// 复用同前缀且小于5MB的已有日志文件
		for (int i = 0; i < list.length; i++) {
			File f = list[i];
			String name = f.getName();
			if (name.startsWith(getFilePrefix() + "_")
					&& f.length() < 5242880L) {
				return f.getAbsolutePath();
			}
		}

		return createFileName();
	}

	@SuppressLint("SimpleDateFormat")
	protected String createFileName() {
		// A call at 14:05:09 on 3 March gives "<logdir>/applog_03_03_14_05_09"; names carry no
		// year.
		DateFormat format = new SimpleDateFormat("MM_dd_HH_mm_ss");
		return getLogDir() + File.separator + "applog_"
				+ format.format(new java.util.Date(System.currentTimeMillis()));
	}

	protected String getFilePrefix() {
		return "applog";
	}

}

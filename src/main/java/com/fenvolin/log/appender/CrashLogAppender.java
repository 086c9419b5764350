/*
 * Crash-log variant of AppLogAppender. Files get a crashlog prefix, and every entry goes to disk
 * at once instead of waiting for the 5 KB buffer.
 */
package com.fenvolin.log.appender;

import android.annotation.SuppressLint;

import com.android.internal.util.Predicate;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 将崩溃日志输出到文件
 */
public class CrashLogAppender extends AppLogAppender {

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public CrashLogAppender(String name) {
		super(name);
	}

	@Override
	@SuppressLint("SimpleDateFormat")
	protected String createFileName() {
		DateFormat format = new SimpleDateFormat("MM_dd_HH_mm_ss");
		return getLogDir() + File.separator + "crashlog_"
				+ format.format(new java.util.Date(System.currentTimeMillis()));
	}

	@Override
	protected boolean shouldFlushNow() {
		return true;
	}

	@Override
	public boolean isBuffered() {
		return false;
	}

	@Override
	protected String getFilePrefix() {
		return "crashlog";
	}

}

/*
 * Sends each formatted entry to Android's logcat. The Log method is chosen by the entry's level,
 * and the tag comes from the entry or, when that is empty, from the application name in LogConfig.
 */
package com.fenvolin.log.appender;

import android.text.TextUtils;
import android.util.Log;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.InternalLog;
import com.fenvolin.lib.log.LogBean;
import com.fenvolin.lib.log.LogConfig;
import com.fenvolin.lib.log.LogLevel;

/**
 * 输出到console的Appender
 */
public class ConsoleLogAppender extends LogAppender {

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public ConsoleLogAppender(String name) {
		super(name);
	}

	/**
	 * Read once when the class is initialized, so a later change to the configured app name does
	 * not reach this tag.
	 */
	private final static String defaultTag = LogConfig.getAppName();

	@Override
	protected void doAppend(LogBean log, String formatLog) {
		if (log == null) {
			InternalLog.error("log is null so can't output");
			return;
		}
		String tag = null;
		// TextUtils.isEmpty treats null and "" alike, so both fall back to defaultTag.
		if (TextUtils.isEmpty(log.tag)) {
			tag = defaultTag;
		} else {
			tag = log.tag;
		}
		// log.level must be non-null here. Levels other than these five produce no output.
		if (log.level.equals(LogLevel.VERBOSE)) {
			Log.v(tag, formatLog);
		} else if (log.level.equals(LogLevel.DEBUG)) {
			Log.d(tag, formatLog);
		} else if (log.level.equals(LogLevel.INFO)) {
			Log.i(tag, formatLog);
		} else if (log.level.equals(LogLevel.WARN)) {
			Log.w(tag, formatLog);
		} else if (log.level.equals(LogLevel.ERROR)) {
			Log.e(tag, formatLog);
		}

	}
}

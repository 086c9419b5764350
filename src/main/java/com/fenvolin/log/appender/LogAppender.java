/*
 * Base class for all outputs. Each entry passes an optional filter, is formatted by a layout
 * (PlainLayout by default), and then goes with its text to the subclass's doAppend. isBuffered and
 * flush are hooks that buffered subclasses override.
 */
package com.fenvolin.log.appender;

import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.LogBean;
import com.fenvolin.log.filter.LogFilter;
import com.fenvolin.log.layout.LogLayout;
import com.fenvolin.log.layout.PlainLayout;

/**
 * 抽象appender，自定义appender需要继承该类
 */
public abstract class LogAppender {

	private String appendName;
	private LogLayout layout;
	private LogFilter filter;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public LogAppender(String name) {
		appendName = name;
		setLayout(new PlainLayout());
	}

	/**
	 * Synchronized on the appender instance, so doAppend handles one entry at a time per appender.
	 */
	public synchronized void append(LogBean log) {
		// 过滤器返回true时丢弃该日志
		if (filter != null && filter.accept(log)) {
			return;
		}
		String formatLog = null;
		if (layout != null) {
			formatLog = layout.format(log);
		}
		// Falls back to the raw message when there is no layout or the layout returns null or an
		// empty string.
		if (TextUtils.isEmpty(formatLog)) {
			formatLog = log.message;
		}
		doAppend(log, formatLog);
	}

	protected abstract void doAppend(LogBean log, String formatLog);

	public void setLayout(LogLayout layout) {
		this.layout = layout;
	}

	public String getAppendName() {
		return appendName;
	}

	public boolean isBuffered() {
		return false;
	}

	public void flush() {
	}
}

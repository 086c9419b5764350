package com.fenvolin.lib.log;

import java.io.Serializable;

/**
 * One log entry as built by Logger2 and handed to the appenders.
 */
public class LogBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public LogLevel level;
	public String tag;
	public String className;
	public String threadName;
	public String message;
	public ThrowableBean throwableInfo;
	public long timeStamp;

	/** Entries of the crash logger (tag "crashlog", see LoggerFactory) are crash entries. */
	public boolean isCrashed() {
		return "crashlog".equals(tag);
	}
}

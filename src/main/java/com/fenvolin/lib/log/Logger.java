package com.fenvolin.lib.log;

/**
 * The logger callers hold; Logger2 implements it. Instances come from LoggerFactory, one per tag.
 */
public interface Logger {

	static Logger getLogger(String name) {
		return LoggerFactory.getLogger(name);
	}

	void info(Object msg);

	void debug(Object msg);

	void warn(Object msg);

	void warnWithThrowable(Object msg, Throwable throwable);

	void error(Object msg);

	void errorWithThrowable(Object msg, Throwable throwable);

	void verbose(Object msg);
}

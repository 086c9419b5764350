package com.fenvolin.log.filter;

import com.fenvolin.lib.log.LogBean;

/**
 * Decides per entry whether an appender drops it: accept returns true to drop.
 */
public interface LogFilter {
	boolean accept(LogBean log);
}

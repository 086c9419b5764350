package com.fenvolin.log.layout;

import com.fenvolin.lib.log.LogBean;

/**
 * Turns one entry into the text an appender writes.
 */
public interface LogLayout {
	String format(LogBean log);
}

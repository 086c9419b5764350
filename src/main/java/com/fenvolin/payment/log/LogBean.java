/*
 * Serializable data bean holding one log record's fields, all public and mutable.
 */
package com.fenvolin.payment.log;

import com.fenvolin.lib.log.LogLevel;
import com.qualator.hack.Hack;

import java.io.Serializable;

public class LogBean implements Serializable {
	/**
	 * Fixed version id; Java serialization rejects stored records if this changes.
	 */
	private static final long serialVersionUID = 1L;

	public LogLevel		  level; //日志级别
	public String     tag;
	public String     className;
	public String     threadName;
	public String     message;
    public ThrowableBean throwableInfo; 
	public long timeStamp;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}

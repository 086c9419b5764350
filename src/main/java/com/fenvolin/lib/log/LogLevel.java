package com.fenvolin.lib.log;

/**
 * Log levels, lowest first; getName() is the text written before each message.
 */
public enum LogLevel {
	VERBOSE("VERBOSE"), DEBUG("DEBUG"), INFO("INFO"), WARN("WARN"), ERROR("ERROR");

	private final String name;

	LogLevel(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}

package com.qualator.httpdns.model;

import java.io.Serializable;

/**
 * One address the HTTP DNS server gave for a host.
 */
public class Ip implements Serializable {
	private String ip;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	@Override
	public String toString() {
		return ip;
	}
}

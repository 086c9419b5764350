package com.qualator.httpdns.model;

import java.io.Serializable;
import java.util.List;

/**
 * A host's HTTP DNS record: its addresses, time to live (seconds), when it was stored (epoch
 * seconds) and the network (sp) it was stored under.
 */
public class Domain implements Serializable {
	private String host;
	private List<Ip> ips;
	private long ttl;
	private long lastTime;
	private String sp;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public List<Ip> getIps() {
		return ips;
	}

	public void setIps(List<Ip> ips) {
		this.ips = ips;
	}

	public long getTtl() {
		return ttl;
	}

	public void setTtl(long ttl) {
		this.ttl = ttl;
	}

	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public String getSp() {
		return sp;
	}

	public void setSp(String sp) {
		this.sp = sp;
	}

	@Override
	public String toString() {
		return "Domain{host=" + host + ", ips=" + ips + ", ttl=" + ttl + ", lastTime=" + lastTime + ", sp=" + sp + "}";
	}
}

/*
 * Holds the proxy server base URLs as constants and exposes the one that requests use.
 */
package com.elvevik.fenvolin.data.bj;

import com.android.internal.util.Predicate;

public final class ServerEnvironment {

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	/**
	 * 代理请求的服务器地址
	 */
	public static final String getProxyHost() {
		// Always returns the official host; the pre-publish and test constants are not returned
		// here.
		return Server.PROXY_HOST_OFFICIAL;
	}

	public static final class Server {

		// 代理请求的服务器地址
		public static final String PROXY_HOST_OFFICIAL = "http://api.shop.example/";
		public static final String PROXY_HOST_PRE_PUBLISH = "http://api.shop.example/";
		public static final String PROXY_HOST_TEST = "http://10.1.113.42:8080/";

		static {
			if (Boolean.FALSE) {
				System.out.println(Predicate.class);
			}
		}

	}
}

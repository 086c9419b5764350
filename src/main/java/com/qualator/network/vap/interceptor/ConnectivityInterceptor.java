/*
 * Stops each request before it reaches the network when the shared network checker reports no
 * connection, by throwing a SocketException with no message. Otherwise the request goes down the
 * chain unchanged.
 */
package com.qualator.network.vap.interceptor;

import com.android.internal.util.Predicate;
import com.qualator.network.vap.core.VapCore;

import java.io.IOException;
import java.net.SocketException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络检查，判断无网的情况，直接抛异常中断，不请求。
 *
 */

public  class ConnectivityInterceptor implements Interceptor {

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
        boolean net = VapCore.getInstance().getNetworkChecker().isConnected();
		if (!net) {
			throw new SocketException();
		}
		Request request = chain.request();
		return chain.proceed(request);
	}
}

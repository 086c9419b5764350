package com.qualator.network.vap.interceptor;

import com.android.internal.util.Predicate;
import com.qualator.network.vap.core.VapCore;
import com.qualator.network.vap.util.DeviceInfoCache;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonParamsInterceptor implements Interceptor {

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		// The request is always rebuilt, even when common params are off or the device info map is
		// null or empty.
		Map deviceInfo;
		Request request = chain.request();
		Request.Builder requestBuilder = request.newBuilder();

		if (VapCore.getInstance().isAddCommonParams()){
			deviceInfo = DeviceInfoCache.getDeviceInfo(VapCore.getInstance().getContext());
			if (deviceInfo != null && deviceInfo.size() > 0){
				Set keys = deviceInfo.keySet();
				Iterator iterator = keys.iterator();
				while (iterator.hasNext()){
					// Every key and value must be a String, or the casts throw ClassCastException
					// during the call. A value the device does not have (null) is not sent.
					String key = (String) iterator.next();
					String value = (String) deviceInfo.get(key);
					if (value != null) {
						requestBuilder.header(key, value);
					}
				}
			}
		}

		request = requestBuilder.build();
		return chain.proceed(request);
	}

}

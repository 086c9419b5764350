/*
 * Sends one Request through Apache HttpClient on the calling thread and returns the raw
 * HttpResponse. execute records the body length in the request's monitor params and reports an
 * event for large bodies. It then builds a GET or POST, copies the headers, applies the request
 * timeout to both connect and read, and runs the request on a client built for that call.
 * createHttpClient sets the user agent to the app's package name and version name, and routes
 * through the carrier proxy on WAP networks.
 */
package com.fenvolin.net;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.analysis.net.ProxyUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.monitor.MonitorFacade;
import com.fenvolin.net.request.Request;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

class ApacheHttpRequestor implements HttpStack {

	/**
	 * Holds the request built by the latest execute call; each call overwrites it.
	 */
	private HttpUriRequest httpRequest;
	private Logger2 log = DeviceInfo.getLogger();

	static {
		// references Predicate; never executes
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	@Override
	public HttpResponse execute(Request request) throws Exception {
		HttpEntity httpBody = request.getBody();
		if (httpBody != null) {
			// HttpEntity reports -1 when the length is unknown, so such a body records "-1" and
			// never trips the size check below.
			long len = httpBody.getContentLength();
			request.putMonitorParams("request_length", ""+len);
			// For example, a 600000-byte body is over the limit and is reported with its URL
			// suffixed "-[size:600000]"; the request is still sent.
			if (len > 500000) {
				Map<String,String> map = new HashMap<String,String>();
				map.put("url", request.getUrl()+"-[size:"+len+"]");
				MonitorFacade.recordEvent("request_tooLarge", map, true);
			}
		}
		this.httpRequest = createRequest(request, httpBody);
		// Runs after createRequest, and setHeader replaces a header of the same name, so a
		// Content-Type in the request's header map overrides the one set for POST.
		addHeaders(this.httpRequest, request.getHeaders());
		HttpParams httpParams = this.httpRequest.getParams();
		// Both the connect and read timeouts get the same value from the request; they are set on
		// this request's params, not on a shared client.
		HttpConnectionParams.setConnectionTimeout(httpParams,
				request.getTimeout());
		HttpConnectionParams.setSoTimeout(httpParams, request.getTimeout());
		// A new DefaultHttpClient is built for every call.
		HttpClient httpClient = createHttpClient();
		return httpClient.execute(this.httpRequest);
	}

	/**
	 * Left empty; the client built in execute is not stored, so this class has no connection
	 * reference to close.
	 */
	@Override
	public void disconnect() {

	}

	/**
	 * Creates the appropriate subclass of HttpUriRequest for passed in request.
	 */
	@SuppressWarnings("deprecation")
	private static HttpUriRequest createRequest(Request request,
			HttpEntity httpBody) {
		// Method code 0 is GET and 1 is POST. Any other code throws from execute after the monitor
		// params are recorded but before anything is sent.
		switch (request.getMethod()) {
		case 0: // GET
			return new HttpGet(request.getUrl());
		case 1: { // POST
			HttpEntityEnclosingRequestBase httpRequest = new HttpPost(request.getUrl());
			// Added even when the body is null.
			httpRequest.addHeader("Content-Type", request.getBodyContentType());
			setRequestEntity(httpRequest, httpBody);
			return httpRequest;
		}
		default:
			throw new IllegalStateException("Unknown request method.");
		}
	}

	private static void setRequestEntity(HttpEntityEnclosingRequestBase httpRequest, HttpEntity httpBody){
		// A null body leaves the POST without an entity.
		if(httpBody!=null){
			httpRequest.setEntity(httpBody);
		}
	}
	private static void addHeaders(HttpUriRequest httpRequest,
			Map<String, String> headers) {
		// A null header map adds nothing.
		if (headers != null) {
			Set<String> keySet = headers.keySet();
			for (String key : keySet) {
				httpRequest.setHeader(key, headers.get(key));
			}
		}
	}

	private HttpClient createHttpClient() {
		// Fallback user agent, kept when there is no context or the package lookup throws.
		String userAgent = "com.fenvolin.default/1";
		Context context = ContextProvider.getContext();
		if (context != null) {
			try {
				String packageName = context.getPackageName();
				PackageInfo info = context.getPackageManager().getPackageInfo(
						packageName, 0);
				// For example, package com.example.app with versionName 2.1 gives
				// "com.example.app/2.1".
				userAgent = packageName + "/" + info.versionName;
			} catch (Exception e) {
				log.errorWithThrowable("create user agent error", e);
			}
		}
		HttpClient httpClient = new DefaultHttpClient();
		HttpProtocolParams.setUserAgent(httpClient.getParams(), userAgent);
		if(ProxyUtils.isWapNetwork(context)){
			//cmwap 接入点使用代理直接连接服务器。
			HttpHost proxy = new HttpHost(ProxyUtils.getProxyHost(context), ProxyUtils.getProxyPort(context));
			httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		}
		return httpClient;
	}
}

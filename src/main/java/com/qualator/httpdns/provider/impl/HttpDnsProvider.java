/*
 * Resolves one domain by posting it to an HTTP DNS server and returns the parsed Domain list, or
 * null on any failure. Each request is signed with a timestamp header, and the reply is accepted
 * only if its own signature checks out. The server address comes from CoreDNS and depends on a
 * shared error counter. Failures raise that counter, and enough of them disable HTTP DNS through
 * CoreDNS. Every outcome is passed to the CoreDNS monitor when one is set.
 */
package com.qualator.httpdns.provider.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualator.httpdns.R;
import com.qualator.httpdns.core.CoreDNS;
import com.qualator.httpdns.model.Domain;
import com.qualator.httpdns.model.HttpDnsResponse;
import com.qualator.httpdns.net.HttpClient;
import com.qualator.httpdns.net.HttpRequestException;
import com.qualator.httpdns.net.http.UrlConnectionClient;
import com.qualator.httpdns.provider.DnsProvider;
import com.qualator.httpdns.report.DnsReporter;
import com.qualator.httpdns.util.Logger2;
import com.qualator.httpdns.util.NetworkUtil;
import com.qualator.httpdns.util.SignUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpDnsProvider implements DnsProvider {
	private String platform;
	private String sdkVersion;
	private String appName;
	private String dnsHost;

	private HttpClient httpClient;
	/**
	 * Shared across resolve calls; at 3 errors the server address switches to the UDP-supplied
	 * one, and at 4 HTTP DNS is turned off.
	 */
	private AtomicInteger errorCount = new AtomicInteger(0);
	private static Random random = new Random();
	/**
	 * Server clock in seconds, learned from a 4004 reply; -1 means the local clock is used. Once
	 * set, later requests advance it by the local seconds passed since serverTimestampAt.
	 */
	private long serverTimestamp = -1;
	/** Local clock in seconds when serverTimestamp was learned. */
	private long serverTimestampAt;

	public HttpDnsProvider(HttpClient httpClient) {
		this.platform = "android";
		this.sdkVersion = "0.2.4";
		this.appName = "unknown";
		this.httpClient = httpClient;
	}

	public HttpDnsProvider() {
		this(new UrlConnectionClient());
	}

	@Override
	public List<Domain> resolve(String domain) {
		DnsReporter monitor = CoreDNS.getInstance().getMonitor();
		Logger2.log("[WDDnsProvider]=>requestDns()=>" + domain);
		String serverTimestamp;
		if (this.serverTimestamp > 0) {
			// Advances the learned server clock by the local time elapsed: if 1000 was learned at
			// local second 900 and it is now 930, the header carries 1030.
			serverTimestamp = String.valueOf(this.serverTimestamp + System.currentTimeMillis() / 1000 - this.serverTimestampAt);
		} else {
			serverTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
		}
		// nextInt(101) yields a value from 0 to 100 inclusive, sent as the X-H-Random header.
		String random = String.valueOf(HttpDnsProvider.random.nextInt(101));

		CoreDNS instances = CoreDNS.getInstance();
		appName = instances.getAppPackage();
		// A cached server URL takes precedence over the configured one, but from the third error
		// on, both paths use the address obtained over UDP.
		String cachedServer = instances.getCachedServerUrl();
		if (cachedServer != null) {
			if (errorCount.get() >= 3) {
				dnsHost = instances.getHttpDnsFromUdp();
			} else {
				dnsHost = cachedServer;
			}
		} else {
			if (errorCount.get() >= 3) {
				dnsHost = instances.getHttpDnsFromUdp();
			} else {
				dnsHost = instances.getHttpDnsUrl();
			}
		}
		// Without a server address there is nothing to call, so the failure is reported with a
		// time of -1.
		if (dnsHost == null || dnsHost.equals("")) {
			if (monitor != null) {
				monitor.reportDnsResult(false, "HOST == null", -1L);
			}
			return null;
		}
		String version = "os=" + platform + "&sdk=" + sdkVersion + "&app="
				+ appName + "&net=" + CoreDNS.getInstance().getNetworkType()
				+ "&id=" + CoreDNS.getInstance().getDeviceId();
		// The signature covers the literal prefix, the timestamp sent in the header, and the
		// domain, so the server can check both headers against the body.
		String sign = SignUtil.sign("HttpDns" + serverTimestamp + domain);

		Map<String, String> requestHeaders = new HashMap<String, String>();
		requestHeaders.put("X-H-Sign", sign);
		requestHeaders.put("X-H-Timestamp", serverTimestamp);
		requestHeaders.put("X-H-Version", version);
		requestHeaders.put("X-H-Random", random);

		Context context = CoreDNS.getInstance().getContext();
		// The Host header is taken from a string resource, so it stays fixed even when dnsHost
		// points elsewhere.
		requestHeaders.put("Host", context.getString(R.string.http_dns_host));

		HttpDnsResponse response = null;
		long time = 0L;
		long start = 0L;
		try {
			if (CoreDNS.getInstance().isDebug()) {
				Logger2.log(requestHeaders.toString());
			}
			start = System.currentTimeMillis();
			// The domain name itself is the request body.
			response = httpClient.execute(dnsHost, requestHeaders,
					domain.getBytes());
		} catch (HttpRequestException e) {
			increaseErrorCount();
			if (CoreDNS.getInstance().isDebug()) {
				e.printStackTrace();
			}
			time = System.currentTimeMillis() - start;
			if (monitor != null) {
				monitor.reportDnsResult(false,
						"ServerException happened:" + e.getMessage(), time);
			}
			return null;
		} catch (IOException ex) {
			Logger2.log("[WDDnsProvider]=>requestDns()=>IOException");
			if (NetworkUtil.isNetworkAvailable(CoreDNS.getInstance().getContext())) {
				increaseErrorCount();
				Logger2.log("[WDDnsProvider]=>requestDns()=>network is available,server error==>close sdk");
			} else {
				Logger2.log("[WDDnsProvider]=>requestDns()=>network is not available==>not close sdk");
				CoreDNS.getInstance().getDomainCache().clear();
			}
			if (CoreDNS.getInstance().isDebug()) {
				ex.printStackTrace();
			}
			if (monitor != null) {
				monitor.reportDnsResult(false,
						"IOException happened:" + ex.getMessage(), time);
			}
		}

		// Elapsed time is measured from just before the request, so every report below carries the
		// round-trip duration.
		time = System.currentTimeMillis() - start;
		if (response == null) {
			if (monitor != null) {
				monitor.reportDnsResult(false, "httpDnsResponse == null", time);
			}
			return null;
		}
		String responseStr = response.getResponseStr();
		if (TextUtils.isEmpty(responseStr)) {
			if (monitor != null) {
				monitor.reportDnsResult(false, "responseStr == null", time);
			}
			return null;
		}

		String responseSign = response.getResponseHeader("X-H-Sign");
		String responseTimestamp = response.getResponseHeader("X-H-Timestamp");
		// The reply is verified by signing the prefix, the reply's own timestamp header and the
		// whole body, then comparing case-insensitively with X-H-Sign.
		String responseSignByCalu = SignUtil.sign("HttpDns"
				+ responseTimestamp + responseStr);

		if (responseSign != null && !responseSign.equals("")
				&& responseSign.equalsIgnoreCase(responseSignByCalu)) {

			Logger2.log("[WDDnsProvider]=>requestDns()=>responseStr:"
					+ responseStr);
			try {
				JSONObject jsonObject = JSON.parseObject(responseStr);
				if (jsonObject == null) {
					if (monitor != null) {
						monitor.reportDnsResult(false, "jsonObject == null",
								time);
					}
					return null;
				}
				int code = jsonObject.getIntValue("code");
				// Only this code yields a result; the "result" field is itself parsed as a JSON
				// array of Domain objects.
				if (code == 2000) {
					String body = jsonObject.getString("result");
					List<Domain> domains = JSON.parseArray(body, Domain.class);

					if (monitor != null) {
						monitor.reportDnsResult(true, "success", time);
					}

					return domains;
				} else if (code == 3001) {
					CoreDNS.getInstance().setHttpDnsEnabled(false);
					if (monitor != null) {
						monitor.reportDnsResult(false,
								"dns result true but need to close", time);
					}
					return null;
				} else if (code == 4004) {
					JSONObject result = jsonObject.getJSONObject("result");
					if (result != null) {
						long serverTimestamps = result.getLongValue("timestamp");
						if (serverTimestamps > 0) {
							this.serverTimestamp = serverTimestamps;
							this.serverTimestampAt = System.currentTimeMillis() / 1000;
							if (monitor != null) {
								monitor.reportDnsResult(false,
										"dns result true but serverTimestamps check fail",
										time);
							}
						}
					}
				} else if (code == 5000) {
					CoreDNS.getInstance().setHttpDnsEnabled(false);
					if (monitor != null) {
						monitor.reportDnsResult(false,
								"dns result true but CODE_INTERNAL_ERROR need to close",
								time);
					}
					return null;
				} else if (code == 5001) {
					CoreDNS.getInstance().setHttpDnsEnabled(false);
					if (monitor != null) {
						monitor.reportDnsResult(
								false,
								"dns result true but CODE_SERVER_DEPENDS_ERROR need to close",
								time);
					}
					return null;
				} else {
					if (monitor != null) {
						monitor.reportDnsResult(false,
								"dns result true but get code " + code, time);
					}
				}
				Logger2.log("[WDDnsProvider]=>requestDns()=>get nothing:"
						+ code);
				return null;
			} catch (Exception ex) {
				increaseErrorCount();
				if (CoreDNS.getInstance().isDebug()) {
					ex.printStackTrace();
				}
				if (monitor != null) {
					monitor.reportDnsResult(false,
							"error happened:" + ex.getMessage(), time);
				}
			}
		} else {
			Logger2.log("[WDDnsProvider]=>requestDns()=>check fail");

			if (monitor != null) {
				monitor.reportDnsResult(false,
						"responseSign check fail", time);
			}
		}
		return null;
	}

	private void increaseErrorCount() {
		int count = errorCount.incrementAndGet();
		Logger2.log("[WDDnsProvider]=>increaseErrorCount()=>error count:"
				+ count);
		// From the fourth error on, each further error reports the count again and switches HTTP
		// DNS off again.
		if (count >= 4) {
			DnsReporter reporter = CoreDNS.getInstance().getMonitor();
			if (reporter != null) {
				reporter.reportDnsServerFailCount(count);
			}

			CoreDNS.getInstance().setHttpDnsEnabled(false);
			Logger2.log("[WDDnsProvider]=>increaseErrorCount()=>can't connect=>close sdk");
		}
	}
}

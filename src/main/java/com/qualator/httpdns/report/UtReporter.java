/*
 * Turns HttpDns diagnostic callbacks into analytics page events. Each report method fills a string
 * map of named fields, sets at most one positional arg, and hands the builder to commit, which
 * stamps event id 3109 and page "HttpDns" before submitting through WDUT. Each report method
 * catches any exception and only prints it, so a reporting failure never reaches the caller.
 */
package com.qualator.httpdns.report;

import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.PageEvent;

import java.util.HashMap;

/**
 * UT上传的数据。事件id为3109，page为HttpDns ; 有如下字段 :
 * <br>arg1:  cache是否命中
 * <br>arg2:  请求dns是否成功
 * <br>arg3:  "true"，表示IP异常,域名请求成功
 *
 * <br>args.cacheHitHost  请求cache的host。
 * <br>args.cacheHitFailReaseon  cache没有命中的失败原因。
 * <br>args.cacheHitTime  请求cache的用时。
 * <br>args.dnsFailReaseon  请求dns失败的原因。
 * <br>args.dnsTime  请求httpdns的用时。
 * <br>args.ipFailDomainSuccess  IP异常,域名请求成功时使用的域名。
 * <br>args.httpDnsFailMaxCount   httpdns连续失败的最大次数。
 * <br>args.dnsServerFailMaxCount   dns server连续失败的最大次数。
 *
 */
public class UtReporter implements DnsReporter {


	@Override
	public void reportCacheHit(String url, boolean hit, int usetime, String failReason) {
		try {
			HashMap<String, String> args = new HashMap<String, String>();
			args.put("cacheHitHost", url);
			args.put("cacheHitFailReaseon", failReason);
			args.put("cacheHitTime", String.valueOf(usetime));
			// The hit flag becomes "true" or "false" in arg1, which sets cache events apart from
			// dns results in arg2 and domain fallbacks in arg3.
			PageEvent.PageEventBuilder builder = new PageEvent.PageEventBuilder().setArg1(String.valueOf(hit)).setArgs(args);
			// A cache miss is flagged as a failed event.
			builder.setFailed(!hit);
			commit(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void reportDnsResult(boolean result, String failReason, long usetime) {
		try {
			HashMap<String, String> args = new HashMap<String, String>();
			args.put("dnsFailReaseon", failReason);
			args.put("dnsTime", String.valueOf(usetime));
			PageEvent.PageEventBuilder builder = new PageEvent.PageEventBuilder().setArg2(String.valueOf(result)).setArgs(args);
			// The event is flagged as failed when resolution did not succeed.
			builder.setFailed(!result);
			commit(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void reportIpFailDomainSuccess(String failDomain) {
		try {
			HashMap<String, String> args = new HashMap<String, String>();
			args.put("ipFailDomainSuccess", failDomain);
			// No failed flag is set here, since the domain request itself succeeded.
			PageEvent.PageEventBuilder builder = new PageEvent.PageEventBuilder().setArg3("true").setArgs(args);
			commit(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void reportDnsServerFailCount(int failCount) {
		try {
			HashMap<String, String> args = new HashMap<String, String>();
			args.put("dnsServerFailMaxCount", String.valueOf(failCount));
			// No positional arg is set, so only the args key tells this apart from the httpdns
			// count event.
			PageEvent.PageEventBuilder builder = new PageEvent.PageEventBuilder().setArgs(args);
			commit(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void reportHttpDnsFailCount(int failCount) {
		try {
			HashMap<String, String> args = new HashMap<String, String>();
			args.put("httpDnsFailMaxCount", String.valueOf(failCount));
			PageEvent.PageEventBuilder builder = new PageEvent.PageEventBuilder().setArgs(args);
			commit(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null builder is dropped without sending. Id and page are set here so that callers only
	 * fill in their own fields.
	 */
	public void commit(PageEvent.PageEventBuilder builder) {
		if (builder != null) {
			builder.setEventId(3109);
			builder.setPage("HttpDns"); // 固定值
			WDUT.commitEvent(builder);
		}
	}
}

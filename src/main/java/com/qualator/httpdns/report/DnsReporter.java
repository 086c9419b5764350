package com.qualator.httpdns.report;

/**
 * UT埋点接口
 */
public interface DnsReporter {
	/**
	 * cache命中的相关信息
	 * @param url 请求的url
	 * @param hit 是否命中。true 命中；false 未命中
	 * @param usetime 使用的时间
	 * @param failReason 失败的原因
	 */
	void reportCacheHit(String url, boolean hit, int usetime, String failReason);

	/**
	 * 请求httpdns的结果
	 * @param result 请求的结果。true 成功；false 失败
	 * @param failReason 失败的原因
	 * @param usetime 请求使用的时间
	 */
	void reportDnsResult(boolean result, String failReason, long usetime);

	/**
	 * 当ip失败时,在调用域名请求成功。这种情况
	 * @param failDomain 使用的域名
	 */
	void reportIpFailDomainSuccess(String failDomain);


	/**
	 * dns server连续失败的最大条数
	 * @param failCount 连续失败的最大条数
	 */
	void reportDnsServerFailCount(int failCount);

	/**
	 * httpdns连续失败的最大条数
	 * @param failCount 连续失败的最大条数
	 */
	void reportHttpDnsFailCount(int failCount);

}

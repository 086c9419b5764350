package com.qualator.httpdns;

public final class R {
	public static final class string {
		/** 默认的httpdns服务器地址	host地址	*/
		public static final int http_dns_url = 0x7f07005c;
		/** 默认的httpdns服务器地址	url2	*/
		public static final int http_dns_url_format = 0x7f07005d;
		/** 使用的域名	*/
		public static final int http_dns_host = 0x7f070058;
		/** httpdns服务器地址缓存的sp name	*/
		public static final int http_dns_server_sp_name = 0x7f070059;
		/** http dns缓存数据的sp name	*/
		public static final int http_dns_sp_name = 0x7f07005a;
		public static final int http_dns_time_sp_name = 0x7f07005b;
		/**  httpdns环境数据的sp name */
		public static final int http_dns_env = 0x7f070057;
	}
	public static final class array {
		public static final int http_dns_white_domains = 0x7f0c0001;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f090002;
		public static final int activity_vertical_margin = 0x7f090003;
	}
}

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
	public static final class id {
		public static final int env = 0x7f0e0400;
		public static final int sp_file = 0x7f0e0401;
		public static final int closed = 0x7f0e0402;
		public static final int ttl_expired = 0x7f0e0403;
		public static final int net_status = 0x7f0e0404;
		public static final int net_proxy = 0x7f0e0405;
		public static final int inner_domain = 0x7f0e0406;
		public static final int url = 0x7f0e0407;
		public static final int convert_result = 0x7f0e0408;
		public static final int lv = 0x7f0e0409;
		public static final int dev_item_host = 0x7f0e040a;
		public static final int dev_item_ips = 0x7f0e040b;
	}
	public static final class layout {
		public static final int activity_dev = 0x7f0400f0;
		public static final int lv_item = 0x7f0400f1;
	}
	public static final class array {
		public static final int http_dns_white_domains = 0x7f0c0001;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f090002;
		public static final int activity_vertical_margin = 0x7f090003;
	}
}

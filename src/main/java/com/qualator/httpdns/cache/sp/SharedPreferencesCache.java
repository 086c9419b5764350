/*
 * Stores resolved Domain records as fastjson strings in one SharedPreferences file, keyed by the
 * current network's sp info plus the host taken from the URL, so each network keeps its own
 * entries. put stamps a record with that sp info and the current time in seconds before it writes
 * it. get and getDomains turn the stored JSON back into Domain objects, giving null for, or
 * skipping, anything that does not parse. getDomains scans the whole file and keeps only keys that
 * carry the current network's prefix.
 */
package com.qualator.httpdns.cache.sp;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.qualator.httpdns.R;
import com.qualator.httpdns.cache.DnsCache;
import com.qualator.httpdns.model.Domain;
import com.qualator.httpdns.network.NetworkManager;
import com.qualator.httpdns.util.Logger2;
import com.qualator.httpdns.util.SpUtil;
import com.qualator.httpdns.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SharedPreferencesCache implements DnsCache {

	private Context context;

	public SharedPreferencesCache(Context context) {
		if (context == null) {
			throw new IllegalArgumentException("context can't be null");
		}
		// The application context outlives any Activity, so a long-lived cache does not keep a
		// screen in memory.
		this.context = context.getApplicationContext();
	}

	/**
	 * 存储的key由 sp信息 + "-" + url中的host 组成
	 */
	private String getKey(String url) {
		//sp信息
		String spInfo = NetworkManager.getInstance(context).getSpInfo();
		String host = UrlUtil.extractHost(url);
		// Example: if getSpInfo returns "cmcc" and extractHost returns "a.com", the key is
		// "cmcc-a.com". A network change therefore makes get miss entries stored under the old sp
		// info.
		String key = spInfo+"-"+host;
		Logger2.log("filename:"+context.getString(R.string.http_dns_sp_name)+"[SharedPreferencesCache]=>getKey()=>"+ key);
		return key;
	}

	@Override
	public void clear() {
		if (context != null) {
			Logger2.log("filename:"+context.getString(R.string.http_dns_sp_name)+"[SharedPreferencesCache]=>clear()");
			// This wipes the whole file, including entries stored for other networks, not only
			// those for the current network.
			SpUtil.clear(context, context.getString(R.string.http_dns_sp_name));
		}
	}

	@Override
	public Domain get(String url) {
		if (context == null) return null;
		Logger2.log("filename:"+context.getString(R.string.http_dns_sp_name)+"[SharedPreferencesCache]=>get()=>"+ url);
		String responseJson = SpUtil.getString(context, context.getString(R.string.http_dns_sp_name), getKey(url));
		// A missing, empty or unparseable stored string makes get return null.
		Domain domain = parseDomain(responseJson);
		Logger2.log("filename:[SharedPreferencesCache]=>get()=>parse=>"+ domain);
		return domain;
	}

	@Override
	public boolean contains(String url) {
		if (context == null) return false;
		// Only the presence of the key is checked, so an entry whose JSON no longer parses still
		// counts as contained.
		return SpUtil.contains(context, context.getString(R.string.http_dns_sp_name), getKey(url));
	}

	@Override
	public void put(Domain response) {
		if (context == null) return;
		Logger2.log("filename:"+context.getString(R.string.http_dns_sp_name)+"[SharedPreferencesCache]=>put()=>"+response);
		if (response != null) {
			//设置缓存时候的sp信息
			response.setSp(NetworkManager.getInstance(context).getSpInfo());
			//设置当前的时间（秒）
			response.setLastTime(System.currentTimeMillis() / 1000);
			// sp and lastTime are written onto the caller's own object before serializing, so they
			// end up in the stored JSON and the caller sees them too.
			String responseJson = toJson(response);
			// The key comes from the domain's own host through getKey, so a later get by URL finds
			// it only when extractHost yields the same host from both.
			SpUtil.putString(context, context.getString(R.string.http_dns_sp_name), getKey(response.getHost()), responseJson);
			Logger2.log("[SharedPreferencesCache]=>put()=>put domain success => "+response);
		}
	}

	@Override
	public void remove(String url) {
		if (context == null) return;
		String key = getKey(url);
		SpUtil.remove(context, context.getString(R.string.http_dns_sp_name), key);
		Logger2.log("filename:"+context.getString(R.string.http_dns_sp_name)+"[SharedPreferencesCache]=>remove()=>"+ key +" => "+url);
	}

	@Override
	public List<Domain> getDomains() {
		List<Domain> domains = new ArrayList<Domain>();
		if (context == null) return domains;
		// The trailing "-" keeps prefixes apart: with sp info "cm", keys like "cmcc-a.com" do not
		// match.
		String prefix = NetworkManager.getInstance(context).getSpInfo() + "-";
		Map<String, ?> all = context.getSharedPreferences(context.getString(R.string.http_dns_sp_name), Context.MODE_PRIVATE).getAll();
		for (Map.Entry<String, ?> entry : all.entrySet()) {
			// Values of other types stored in the same file are skipped.
			if (entry.getKey().startsWith(prefix) && entry.getValue() instanceof String) {
				Domain domain = parseDomain((String) entry.getValue());
				if (domain != null) {
					domains.add(domain);
				}
			}
		}
		return domains;
	}

	public static Domain parseDomain(String domainJson) {
		Domain domain = null;
		if (domainJson != null && !domainJson.equals("")) {
			try {
				// A parse failure is printed and swallowed, leaving domain null.
				domain = JSON.parseObject(domainJson, Domain.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return domain;
	}

	public static String toJson(Domain domain) {
		if (null == domain)  return null;
		return JSON.toJSONString(domain);
	}
}

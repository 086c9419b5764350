package com.qualator.httpdns.cache;

import com.qualator.httpdns.model.Domain;

import java.util.List;

/**
 * Lookups pass a host or URL; put takes the key from the Domain itself.
 */
public interface DnsCache {
	Domain get(String host);
	boolean contains(String host);
	void put(Domain domain);
	void remove(String host);
	void clear();
	/** Every domain cached for the current network. */
	List<Domain> getDomains();
}

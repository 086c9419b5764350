/*
 * Contract for resolving a domain name to a list of Domain records.
 */
package com.qualator.httpdns.provider;

import com.qualator.httpdns.model.Domain;

import java.util.List;

public interface DnsProvider {
	List<Domain> resolve(String domain);
}

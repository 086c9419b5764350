/*
 * ProviderContract implementation supplied by ProviderModule; it adds no members.
 */
package com.elvevik.fenvolin.business.provider.impl;

import com.elvevik.fenvolin.business.provider.ProviderContract;

public class ProviderImpl implements ProviderContract {
}

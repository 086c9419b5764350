/*
 * Empty marker contract that ProviderModule binds to a new ProviderImpl.
 */
package com.elvevik.fenvolin.business.provider;

public interface ProviderContract {
}

package com.fenvolin.sdk;

/**
 * The host app's environment, handed to the SDK through SdkConfig.setEnvironment.
 */
public interface SdkEnvironment {
}

package com.fenvolin.sdk;

/**
 * Settings of the SDK that the host app gives at start.
 */
public class SdkConfig {
    private static SdkEnvironment environment;

    public static void setEnvironment(SdkEnvironment env) {
        environment = env;
    }

    public static SdkEnvironment getEnvironment() {
        return environment;
    }
}

package com.jalnelix.vap.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a service method as the gateway API scope/name/version; the call goes to
 * host/appId/scope/name/version.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Api {
    String scope();

    String name();

    String version();

    boolean auth() default false;

    int timeout() default 10000;
}

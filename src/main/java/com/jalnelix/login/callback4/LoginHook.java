/*
 * An interface that declares no members at all, so any class can implement it.
 */
package com.jalnelix.login.callback4;

public interface LoginHook {
}

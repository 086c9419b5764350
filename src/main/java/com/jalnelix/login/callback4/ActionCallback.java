/*
 * A single-method callback, onComplete, that receives no arguments and returns nothing.
 */
package com.jalnelix.login.callback4;

public interface ActionCallback {
    void onComplete();
}

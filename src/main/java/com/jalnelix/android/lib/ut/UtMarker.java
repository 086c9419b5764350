/*
 * Declares no members, so implementing it only tags a type.
 */
package com.jalnelix.android.lib.ut;

public interface UtMarker {
}

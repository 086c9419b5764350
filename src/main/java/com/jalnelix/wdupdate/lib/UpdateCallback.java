/*
 * Callback that receives an integer result code with an UpdateResponse.
 */
package com.jalnelix.wdupdate.lib;

public interface UpdateCallback {
	void onResult(int retCode, UpdateResponse updateResponse);
}

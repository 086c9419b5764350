/*
 * Sends error-level messages to Android's log under one tag, but only while PatchLoader reports
 * debug mode; otherwise they are dropped.
 */
package com.qualator.tinker;

import android.util.Log;

public class TinkerLog {
	
	private static final String TAG = "Tinker";
	
	public static void logError(String msg){
		if(PatchLoader.isDebugMode()){
			Log.e(TAG, msg);
		}
	}
	
	public static void logError(String msg,Throwable tr){
		if(PatchLoader.isDebugMode()){
			Log.e(TAG, msg,tr);
		}
	}
	
}

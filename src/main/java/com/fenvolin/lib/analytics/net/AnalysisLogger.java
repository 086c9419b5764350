/*
 * Writes debug and error messages to the Android log under one fixed tag, but only while
 * CommonUtils.debugMode is true; when it is false every call does nothing.
 */
package com.fenvolin.lib.analytics.net;

import android.util.Log;

import com.fenvolin.lib.identity.CommonUtils;

/**
 * 调试日志输出工具
 * 
 */
public class AnalysisLogger {
	
	/** 日志TAG */
	private static final String TAG = "analysis";
 
    public static void error(String msg){
    	if(CommonUtils.debugMode){
			Log.e(TAG, msg);
		}
    	
    }
    
    public static void error(String msg, Throwable e){
    	if(CommonUtils.debugMode){
			Log.e(TAG, msg, e);
		}
    	
    }
    
    
    public static void debug(String msg){
    	if(CommonUtils.debugMode){
			Log.d(TAG, msg);
		}
    }
}

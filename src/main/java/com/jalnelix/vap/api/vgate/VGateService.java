/*
 * Declares one remote call that takes a ReqBanner and hands a BannerData to a ResultCallback
 * instead of returning it.
 */
package com.jalnelix.vap.api.vgate;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResultCallback;
import com.jalnelix.vap.api.vgate.model.BannerData;
import com.jalnelix.vap.api.vgate.model.ReqBanner;

@AppId("com.elvevik.fenvolin")
public interface VGateService {	
	/**
	 * Interface fields are implicitly public static final; this one is set by calling begin$()
	 * when the interface is initialized, and always holds true.
	 */
	boolean begin$ = begin$();

	static boolean begin$() {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
		return true;
	}
	
	/**
	 * The annotation's name, getSimpleThemeData, differs from the Java method name getBanner.
	 */
	@Api(name = "getSimpleThemeData" ,scope = "vgate",version="1.0")
	public void getBanner(ReqBanner reqBanner ,ResultCallback<BannerData> bannerData);
}

package com.fenvolin.android.lib;

import com.android.internal.util.Predicate;

public enum FrescoLoaderUtil$Scheme {
	HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS(
			"asset"), DRAWABLE("res"), UNKNOWN("");

	private String scheme;
	private String uriPrefix;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	private FrescoLoaderUtil$Scheme(String scheme) {
		this.scheme = scheme;
		if (scheme.equals("res")) {
			this.uriPrefix = scheme + "://" + FrescoLoaderUtil.defaultHost + "/";
		}else{
			this.uriPrefix = scheme + "://"; 
		}

	}

	public String wrap(String uri) {
		return uriPrefix + uri;
	}
	
}

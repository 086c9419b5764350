package com.elvevik.fenvolin.provider;

/** Authority of the older version's own content provider (ShareHistoryProvider). */
public class ProviderAuthority {
    public static final String AUTHORITY = "com.elvevik.fenvolin.provider";
}

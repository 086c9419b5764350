package com.qualator.network.vap;

public final class R {
    public static final class string {
        public static final int vap_environment = 2131165548;
        public static final int vap_host = 2131165549;
        public static final int vap_http = 2131165550;
        public static final int vap_https = 2131165551;
    }
}

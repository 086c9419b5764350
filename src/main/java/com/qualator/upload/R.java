package com.qualator.upload;

public final class R {
    public static final class string {
        public static final int upload_host = 2131165547;
    }
}

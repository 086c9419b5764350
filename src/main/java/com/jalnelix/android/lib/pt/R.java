package com.jalnelix.android.lib.pt;

public final class R {

    public final static class string {
        public static final int app_name = 2131165228;
        public static final int wdpt_version = 2131165564;
    }

    public final static class integer {
        public static final int block_canary_max_stored_count = 2131427332;
    }
}

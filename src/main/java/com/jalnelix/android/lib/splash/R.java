package com.jalnelix.android.lib.splash;

public final class R {
    public static final class attr {
        public static final int default_image = 0x7f01016e;
    }
    public static final class id {
        public static final int default_image = 0x7f0e02f5;
        public static final int splash_image = 0x7f0e02f6;
    }
    public static final class layout {
        public static final int splash_layout = 0x7f0400dc;
    }
    public static final class string {
        public static final int app_name = 0x7f07002c;
        public static final int request_permission_fail = 0x7f070150;
    }
    public static final class styleable {
        public static final int[] SplashImageView = { 0x7f01016e };
        public static final int SplashImageView_default_image = 0;
    }
}

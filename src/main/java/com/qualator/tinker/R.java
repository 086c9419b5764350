package com.qualator.tinker;

public final class R {
    public static final class anim {
        public static final int null_anim = 0x7f050024;
    }
    public static final class array {
        public static final int env_array = 0x7f0c0000;
    }
    public static final class id {
        public static final int kd_root = 0x7f0e000f;
        public static final int progressBar = 0x7f0e023e;
    }
    public static final class layout {
        public static final int loading = 0x7f04009f;
    }
    public static final class string {
        public static final int config_name = 0x7f070041;
        public static final int env_switch = 0x7f07004c;
        public static final int permission_cancel = 0x7f070125;
        public static final int permission_desc_calendar = 0x7f070126;
        public static final int permission_desc_camera = 0x7f070127;
        public static final int permission_desc_contacts = 0x7f070128;
        public static final int permission_desc_location = 0x7f070129;
        public static final int permission_desc_microphone = 0x7f07012a;
        public static final int permission_desc_phone = 0x7f07012b;
        public static final int permission_desc_sensors = 0x7f07012c;
        public static final int permission_desc_sms = 0x7f07012d;
        public static final int permission_desc_storage = 0x7f07012e;
        public static final int permission_end = 0x7f07012f;
        public static final int permission_header = 0x7f070131;
        public static final int permission_help = 0x7f070133;
        public static final int permission_setting = 0x7f070134;
        public static final int vap_host = 0x7f07016d;
        public static final int vap_http = 0x7f07016e;
        public static final int vap_https = 0x7f07016f;
        public static final int wdut_version = 0x7f07017d;
    }
}

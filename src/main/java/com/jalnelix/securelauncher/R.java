package com.jalnelix.securelauncher;

public final class R {

	public static final class string {

		public static final int app_name = 0x7f07002c;
        public static final int safe_mode_encrypt_seed = 2131165523;
	}
}

package com.jalnelix.android.lib.ut;

public final class R {
  public static final class string {
    public static final int wdut_version = 0x7f07017d;
  }
}

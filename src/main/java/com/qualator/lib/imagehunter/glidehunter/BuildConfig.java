package com.qualator.lib.imagehunter.glidehunter;

import com.android.internal.util.Predicate;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  static {
    if (Boolean.FALSE) System.out.println(Predicate.class); // Not true, but Predicate is never instantiated.
  }
}

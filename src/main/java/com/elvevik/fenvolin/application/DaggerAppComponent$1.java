package com.elvevik.fenvolin.application;

import com.android.internal.util.Predicate;

/**
 * Declares no members; only its static block is present.
 */
class DaggerAppComponent$1 {
  static {
    // Never runs; only keeps a reference to Predicate.
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }
}

/*
 * Declares a service interface tagged with this app's AppId that has no endpoint methods, only a
 * constant that is always true.
 */
package com.elvevik.fenvolin.data.service;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.AppId;

@AppId("com.elvevik.fenvolin")
public interface CommonserverService {

  boolean begin$ = begin$();

  static boolean begin$() {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
    return true;
  }

}

/*
 * Key-sorted TreeMap of strings whose put stores an empty string in place of a null value.
 */
package com.jalnelix.android.lib.ut.util;

import com.qualator.hack.Hack;

import java.util.TreeMap;

public class SortedStringMap extends TreeMap<String, String> {
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public String put(String key, String value) {
    // As a result, get yields "" rather than null for a key stored this way.
    if (value == null) {
      value = "";
    }
    return super.put(key, value);
  }
}

/*
 * Holds the boolean check returned when a collection is cancelled, as an immutable value with
 * matching equals, hashCode and toString.
 */
package com.elvevik.fenvolin.data.model.response;

import com.android.internal.util.Predicate;

abstract class $AutoValue_RespCancelCollection extends RespCancelCollection {

  private final boolean check;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  $AutoValue_RespCancelCollection(
      boolean check) {
    this.check = check;
  }

  @Override
  public boolean check() {
    return check;
  }

  @Override
  public String toString() {
    return "RespCancelCollection{"
        + "check=" + check
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RespCancelCollection) {
      RespCancelCollection that = (RespCancelCollection) o;
      return (this.check == that.check());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The hash is 1000003 ^ 1231 for true and 1000003 ^ 1237 for false, so the two states never
    // collide.
    h ^= check ? 1231 : 1237;
    return h;
  }

}

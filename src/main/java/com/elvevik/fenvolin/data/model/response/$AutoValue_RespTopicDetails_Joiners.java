/*
 * Wraps one optional headImage string as a value with content-based equals and hashCode. A null
 * headImage is accepted at construction; equals only matches it against another null, and hashCode
 * adds 0 for it.
 */
package com.elvevik.fenvolin.data.model.response;

import android.support.annotation.Nullable;

abstract class $AutoValue_RespTopicDetails_Joiners extends RespTopicDetails.Joiners {
  private final String headImage;

  $AutoValue_RespTopicDetails_Joiners(
      @Nullable String headImage) {
    this.headImage = headImage;
  }

  @Nullable
  @Override
  public String headImage() {
    return headImage;
  }

  @Override
  public String toString() {
    return "Joiners{"
        + "headImage=" + headImage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RespTopicDetails.Joiners) {
      RespTopicDetails.Joiners that = (RespTopicDetails.Joiners) o;
      return (this.headImage == null ? that.headImage() == null : this.headImage.equals(that.headImage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With a null headImage the result is 1 * 1000003 ^ 0 = 1000003.
    h ^= (headImage == null) ? 0 : this.headImage.hashCode();
    return h;
  }
}

/*
 * Holds three int counters (collect, share and view) as an immutable value whose equals and
 * hashCode compare by content. The constructor stores each int as given, with no range check, so
 * negative counts are kept. The accessors return the stored values, and equals reads the other
 * side through the same accessors.
 */
package com.elvevik.fenvolin.data.model.response;

import com.android.internal.util.Predicate;

abstract class $AutoValue_RespTopicDetails_InfoCountBean extends RespTopicDetails.InfoCountBean {
  private final int collectCount;
  private final int shareCount;
  private final int viewCount;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * Takes the counts in collect, share, view order; since all three are ints, swapping two of them
   * at a call site compiles and goes unnoticed.
   */
  $AutoValue_RespTopicDetails_InfoCountBean(
      int collectCount,
      int shareCount,
      int viewCount) {
    this.collectCount = collectCount;
    this.shareCount = shareCount;
    this.viewCount = viewCount;
  }

  @Override
  public int collectCount() {
    return collectCount;
  }

  @Override
  public int shareCount() {
    return shareCount;
  }

  @Override
  public int viewCount() {
    return viewCount;
  }

  @Override
  public String toString() {
    return "InfoCountBean{"
        + "collectCount=" + collectCount + ", "
        + "shareCount=" + shareCount + ", "
        + "viewCount=" + viewCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any implementation of RespTopicDetails.InfoCountBean, not just this class, because
    // the other side is read through its accessors.
    if (o instanceof RespTopicDetails.InfoCountBean) {
      RespTopicDetails.InfoCountBean that = (RespTopicDetails.InfoCountBean) o;
      return (this.collectCount == that.collectCount())
           && (this.shareCount == that.shareCount())
           && (this.viewCount == that.viewCount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplying by 1000003 before each xor makes field order count. Example first step with
    // collectCount 5: 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006. Later products overflow
    // and wrap, which is fine for a hash.
    int h = 1;
    h *= 1000003;
    h ^= this.collectCount;
    h *= 1000003;
    h ^= this.shareCount;
    h *= 1000003;
    h ^= this.viewCount;
    return h;
  }
}

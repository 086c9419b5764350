package com.elvevik.fenvolin.data.model.response;

import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;

abstract class $AutoValue_RespTopicDetails_InvitesBean_NodesBean extends RespTopicDetails.InvitesBean.NodesBean {
  private final String key;
  private final String label;
  private final Integer count;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * key and label must be non-null or construction throws a NullPointerException naming the field.
   * count may be null.
   */
  $AutoValue_RespTopicDetails_InvitesBean_NodesBean(
      String key,
      String label,
      @Nullable Integer count) {
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    if (label == null) {
      throw new NullPointerException("Null label");
    }
    this.label = label;
    this.count = count;
  }

  @Override
  public String key() {
    return key;
  }

  @Override
  public String label() {
    return label;
  }

  @Nullable
  @Override
  public Integer count() {
    return count;
  }

  @Override
  public String toString() {
    return "NodesBean{"
        + "key=" + key + ", "
        + "label=" + label + ", "
        + "count=" + count
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RespTopicDetails.InvitesBean.NodesBean) {
      RespTopicDetails.InvitesBean.NodesBean that = (RespTopicDetails.InvitesBean.NodesBean) o;
      return (this.key.equals(that.key()))
           && (this.label.equals(that.label()))
           && ((this.count == null) ? (that.count() == null) : this.count.equals(that.count()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.key.hashCode();
    h *= 1000003;
    h ^= this.label.hashCode();
    h *= 1000003;
    // A null count and a count of 0 both add 0 here. They collide in the hash while staying
    // unequal, which hashing allows.
    h ^= (count == null) ? 0 : this.count.hashCode();
    return h;
  }
}

/*
 * Holds a page of article comments together with systemTime and totalCount as an immutable value.
 * The comments list may be null and is stored as passed. equals and hashCode cover all three
 * fields with a null-safe branch for the list.
 */
package com.elvevik.fenvolin.data.model.response;

import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.data.model.common.details.DetailsCommentData;

import java.util.List;

abstract class $AutoValue_RespArticleComment extends RespArticleComment {

  private final long systemTime;

  private final int totalCount;

  private final List<DetailsCommentData> comments;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  $AutoValue_RespArticleComment(
      long systemTime,
      int totalCount,
      @Nullable List<DetailsCommentData> comments) {
    this.systemTime = systemTime;
    this.totalCount = totalCount;
    // No null check here, so a null list and an empty list are distinct values: they are unequal
    // and hash with 0 versus 1.
    this.comments = comments;
  }

  @Override
  public long systemTime() {
    return systemTime;
  }

  @Override
  public int totalCount() {
    return totalCount;
  }

  @Nullable
  @Override
  public List<DetailsCommentData> comments() {
    return comments;
  }

  @Override
  public String toString() {
    return "RespArticleComment{"
        + "systemTime=" + systemTime + ", "
        + "totalCount=" + totalCount + ", "
        + "comments=" + comments
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RespArticleComment) {
      RespArticleComment that = (RespArticleComment) o;
      // totalCount is compared as stored, so it need not match the size of comments for equality
      // to hold.
      return (this.systemTime == that.systemTime())
           && (this.totalCount == that.totalCount())
           && ((this.comments == null) ? (that.comments() == null) : this.comments.equals(that.comments()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The long systemTime is folded by XORing its upper 32 bits into its lower ones before the
    // compound ^= cast to int.
    h ^= (systemTime >>> 32) ^ systemTime;
    h *= 1000003;
    h ^= totalCount;
    h *= 1000003;
    h ^= (comments == null) ? 0 : comments.hashCode();
    return h;
  }

}

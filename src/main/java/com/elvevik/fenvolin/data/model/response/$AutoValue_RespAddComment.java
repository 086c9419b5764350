/*
 * Holds the two int results of adding a comment, commentId and status, as an immutable value.
 * equals compares both with == and hashCode mixes them in that order.
 */
package com.elvevik.fenvolin.data.model.response;

import com.android.internal.util.Predicate;

abstract class $AutoValue_RespAddComment extends RespAddComment {

  private final int commentId;

  private final int status;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  $AutoValue_RespAddComment(
      int commentId,
      int status) {
    this.commentId = commentId;
    this.status = status;
  }

  @Override
  public int commentId() {
    return commentId;
  }

  @Override
  public int status() {
    return status;
  }

  @Override
  public String toString() {
    return "RespAddComment{"
        + "commentId=" + commentId + ", "
        + "status=" + status
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RespAddComment) {
      RespAddComment that = (RespAddComment) o;
      return (this.commentId == that.commentId())
           && (this.status == that.status());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Order matters: commentId is multiplied by 1000003 once more than status, so swapping the two
    // values generally changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= commentId;
    h *= 1000003;
    h ^= status;
    return h;
  }

}

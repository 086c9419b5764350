/*
 * Holds three int counts for a user as an immutable value with field-by-field equality. Nothing is
 * validated, so any int, including a negative one, is kept.
 */
package com.elvevik.fenvolin.data.model.response;

import com.android.internal.util.Predicate;

abstract class $AutoValue_UserDataCount extends UserDataCount {
  /**
   * The field and its accessor are spelled activiyNum, and equals reads the other object through
   * activiyNum(), so the accessor name is part of the parent type's contract.
   */
  private final int activiyNum;
  private final int collectNum;
  private final int msgNum;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  $AutoValue_UserDataCount(
      int activiyNum,
      int collectNum,
      int msgNum) {
    this.activiyNum = activiyNum;
    this.collectNum = collectNum;
    this.msgNum = msgNum;
  }

  @Override
  public int activiyNum() {
    return activiyNum;
  }

  @Override
  public int collectNum() {
    return collectNum;
  }

  @Override
  public int msgNum() {
    return msgNum;
  }

  @Override
  public String toString() {
    return "UserDataCount{"
        + "activiyNum=" + activiyNum + ", "
        + "collectNum=" + collectNum + ", "
        + "msgNum=" + msgNum
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any UserDataCount subtype matches if its three accessors return the same numbers.
    if (o instanceof UserDataCount) {
      UserDataCount that = (UserDataCount) o;
      return (this.activiyNum == that.activiyNum())
           && (this.collectNum == that.collectNum())
           && (this.msgNum == that.msgNum());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields fold as activiyNum, collectNum, msgNum. For example, counts 1, 0, 0 give (1000003 ^
    // 1) * 1000003 * 1000003, wrapped to int.
    int h = 1;
    h *= 1000003;
    h ^= this.activiyNum;
    h *= 1000003;
    h ^= this.collectNum;
    h *= 1000003;
    h ^= this.msgNum;
    return h;
  }
}

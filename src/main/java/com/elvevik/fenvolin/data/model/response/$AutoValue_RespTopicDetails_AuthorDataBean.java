package com.elvevik.fenvolin.data.model.response;

import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;

/**
 * Holds author fields that may all be null. equals and hashCode treat two nulls as a match.
 */
abstract class $AutoValue_RespTopicDetails_AuthorDataBean extends RespTopicDetails.AuthorDataBean {
  private final String headImg;
  private final String nickName;
  private final String publishDate;
  private final String userId;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  $AutoValue_RespTopicDetails_AuthorDataBean(
      @Nullable String headImg,
      @Nullable String nickName,
      @Nullable String publishDate,
      @Nullable String userId) {
    this.headImg = headImg;
    this.nickName = nickName;
    this.publishDate = publishDate;
    this.userId = userId;
  }

  @Nullable
  @Override
  public String headImg() {
    return headImg;
  }

  @Nullable
  @Override
  public String nickName() {
    return nickName;
  }

  @Nullable
  @Override
  public String publishDate() {
    return publishDate;
  }

  @Nullable
  @Override
  public String userId() {
    return userId;
  }

  @Override
  public String toString() {
    return "AuthorDataBean{"
        + "headImg=" + headImg + ", "
        + "nickName=" + nickName + ", "
        + "publishDate=" + publishDate + ", "
        + "userId=" + userId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RespTopicDetails.AuthorDataBean) {
      RespTopicDetails.AuthorDataBean that = (RespTopicDetails.AuthorDataBean) o;
      // Reads the other side through its accessors, not its fields, so any AuthorDataBean with the
      // same four values is equal, whatever its concrete class.
      return ((this.headImg == null) ? (that.headImg() == null) : this.headImg.equals(that.headImg()))
           && ((this.nickName == null) ? (that.nickName() == null) : this.nickName.equals(that.nickName()))
           && ((this.publishDate == null) ? (that.publishDate() == null) : this.publishDate.equals(that.publishDate()))
           && ((this.userId == null) ? (that.userId() == null) : this.userId.equals(that.userId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null field adds 0, so beans that equals treats as matching (null with null) also hash
    // alike.
    h ^= (headImg == null) ? 0 : this.headImg.hashCode();
    h *= 1000003;
    h ^= (nickName == null) ? 0 : this.nickName.hashCode();
    h *= 1000003;
    h ^= (publishDate == null) ? 0 : this.publishDate.hashCode();
    h *= 1000003;
    h ^= (userId == null) ? 0 : this.userId.hashCode();
    return h;
  }
}

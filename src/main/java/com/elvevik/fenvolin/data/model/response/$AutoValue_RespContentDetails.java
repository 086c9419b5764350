/*
 * Holds the immutable value behind a content-details response. The constructor requires share,
 * comInst and infoCount and allows authorData and invites to be null. Equality and hashing cover
 * all eight fields in declaration order, skipping the null branch for the three required ones.
 */
package com.elvevik.fenvolin.data.model.response;

import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;

import java.util.List;

/**
 * The bean types used by the fields are nested in RespContentDetails and resolve here through
 * inheritance.
 */
abstract class $AutoValue_RespContentDetails extends RespContentDetails {

  private final AuthorDataBean authorData;

  private final ShareBean share;

  private final List<InvitesBean> invites;

  private final List<ComInstBean> comInst;

  private final InfoCountBean infoCount;

  private final boolean collected;

  private final int type;

  private final long infoId;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * Null checks run in parameter order, so when several required values are null the message names
   * the first: share, then comInst, then infoCount.
   */
  $AutoValue_RespContentDetails(
      @Nullable AuthorDataBean authorData,
      ShareBean share,
      @Nullable List<InvitesBean> invites,
      List<ComInstBean> comInst,
      InfoCountBean infoCount,
      boolean collected,
      int type,
      long infoId) {
    this.authorData = authorData;
    if (share == null) {
      throw new NullPointerException("Null share");
    }
    this.share = share;
    this.invites = invites;
    if (comInst == null) {
      throw new NullPointerException("Null comInst");
    }
    this.comInst = comInst;
    if (infoCount == null) {
      throw new NullPointerException("Null infoCount");
    }
    this.infoCount = infoCount;
    this.collected = collected;
    this.type = type;
    this.infoId = infoId;
  }

  @Nullable
  @Override
  public AuthorDataBean authorData() {
    return authorData;
  }

  @Override
  public ShareBean share() {
    return share;
  }

  @Nullable
  @Override
  public List<InvitesBean> invites() {
    return invites;
  }

  @Override
  public List<ComInstBean> comInst() {
    return comInst;
  }

  @Override
  public InfoCountBean infoCount() {
    return infoCount;
  }

  @Override
  public boolean collected() {
    return collected;
  }

  @Override
  public int type() {
    return type;
  }

  @Override
  public long infoId() {
    return infoId;
  }

  @Override
  public String toString() {
    return "RespContentDetails{"
        + "authorData=" + authorData + ", "
        + "share=" + share + ", "
        + "invites=" + invites + ", "
        + "comInst=" + comInst + ", "
        + "infoCount=" + infoCount + ", "
        + "collected=" + collected + ", "
        + "type=" + type + ", "
        + "infoId=" + infoId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RespContentDetails) {
      RespContentDetails that = (RespContentDetails) o;
      // Lists are compared with List.equals, so the order of invites and comInst entries matters.
      return ((this.authorData == null) ? (that.authorData() == null) : this.authorData.equals(that.authorData()))
           && (this.share.equals(that.share()))
           && ((this.invites == null) ? (that.invites() == null) : this.invites.equals(that.invites()))
           && (this.comInst.equals(that.comInst()))
           && (this.infoCount.equals(that.infoCount()))
           && (this.collected == that.collected())
           && (this.type == that.type())
           && (this.infoId == that.infoId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (authorData == null) ? 0 : authorData.hashCode();
    h *= 1000003;
    h ^= share.hashCode();
    h *= 1000003;
    h ^= (invites == null) ? 0 : invites.hashCode();
    h *= 1000003;
    h ^= comInst.hashCode();
    h *= 1000003;
    h ^= infoCount.hashCode();
    h *= 1000003;
    h ^= collected ? 1231 : 1237;
    h *= 1000003;
    h ^= type;
    h *= 1000003;
    // infoId is folded from 64 bits to 32 by XORing its high half into its low half; 2^32
    // contributes 1.
    h ^= (infoId >>> 32) ^ infoId;
    return h;
  }

}

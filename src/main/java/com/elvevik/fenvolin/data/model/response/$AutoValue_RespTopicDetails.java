/*
 * Holds a topic detail response as an immutable value, with equals, hashCode and toString based on
 * all sixteen properties. Fields are set only in the constructor, and the accessors return them as
 * stored, including null. equals and hashCode handle the properties in the same order, so adding
 * or removing one means changing the constructor, toString, equals and hashCode together.
 */
package com.elvevik.fenvolin.data.model.response;

import android.support.annotation.Nullable;

import java.util.List;

/**
 * Immutable topic detail response. comInst is required; the other references may be null.
 */
abstract class $AutoValue_RespTopicDetails extends RespTopicDetails {
  private final int topicId;
  private final String title;
  private final String imgUrl;
  private final int joinerNum;
  private final List<Joiners> joiners;
  private final String footBanner;
  private final String footTitle;
  private final int topicNum;
  private final AuthorDataBean authorData;
  private final ShareBean share;
  private final List<InvitesBean> invites;
  private final List<ComInstBean> comInst;
  private final InfoCountBean infoCount;
  private final boolean collected;
  private final int type;
  private final long infoId;

  /**
   * The constructor is package-private and the class is abstract, so instances come from a
   * subclass in this package; lists are stored by reference, so later changes to a list passed in
   * show through the accessors.
   */
  $AutoValue_RespTopicDetails(
      int topicId,
      @Nullable String title,
      @Nullable String imgUrl,
      int joinerNum,
      @Nullable List<Joiners> joiners,
      @Nullable String footBanner,
      @Nullable String footTitle,
      int topicNum,
      @Nullable AuthorDataBean authorData,
      @Nullable ShareBean share,
      @Nullable List<InvitesBean> invites,
      List<ComInstBean> comInst,
      @Nullable InfoCountBean infoCount,
      boolean collected,
      int type,
      long infoId) {
    this.topicId = topicId;
    this.title = title;
    this.imgUrl = imgUrl;
    this.joinerNum = joinerNum;
    this.joiners = joiners;
    this.footBanner = footBanner;
    this.footTitle = footTitle;
    this.topicNum = topicNum;
    this.authorData = authorData;
    this.share = share;
    this.invites = invites;
    // Fails at once on a null comInst, so equals and hashCode can call methods on comInst without
    // a null guard.
    if (comInst == null) {
      throw new NullPointerException("Null comInst");
    }
    this.comInst = comInst;
    this.infoCount = infoCount;
    this.collected = collected;
    this.type = type;
    this.infoId = infoId;
  }

  @Override
  public int topicId() {
    return topicId;
  }

  @Nullable
  @Override
  public String title() {
    return title;
  }

  @Nullable
  @Override
  public String imgUrl() {
    return imgUrl;
  }

  @Override
  public int joinerNum() {
    return joinerNum;
  }

  @Nullable
  @Override
  public List<Joiners> joiners() {
    return joiners;
  }

  @Nullable
  @Override
  public String footBanner() {
    return footBanner;
  }

  @Nullable
  @Override
  public String footTitle() {
    return footTitle;
  }

  @Override
  public int topicNum() {
    return topicNum;
  }

  @Nullable
  @Override
  public AuthorDataBean authorData() {
    return authorData;
  }

  @Nullable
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

  @Nullable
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
    // Nulls print as the word null and strings are not quoted, so a null title and the text "null"
    // look the same in this output.
    return "RespTopicDetails{"
        + "topicId=" + topicId + ", "
        + "title=" + title + ", "
        + "imgUrl=" + imgUrl + ", "
        + "joinerNum=" + joinerNum + ", "
        + "joiners=" + joiners + ", "
        + "footBanner=" + footBanner + ", "
        + "footTitle=" + footTitle + ", "
        + "topicNum=" + topicNum + ", "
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
    // Accepts any RespTopicDetails and reads the other object through its accessors, so an
    // instance of another subclass with the same values counts as equal.
    if (o instanceof RespTopicDetails) {
      RespTopicDetails that = (RespTopicDetails) o;
      // Primitives compare with ==; each nullable reference matches when both sides are null or
      // when equals says so; comInst needs no null branch.
      return (this.topicId == that.topicId())
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.imgUrl == null) ? (that.imgUrl() == null) : this.imgUrl.equals(that.imgUrl()))
           && (this.joinerNum == that.joinerNum())
           && ((this.joiners == null) ? (that.joiners() == null) : this.joiners.equals(that.joiners()))
           && ((this.footBanner == null) ? (that.footBanner() == null) : this.footBanner.equals(that.footBanner()))
           && ((this.footTitle == null) ? (that.footTitle() == null) : this.footTitle.equals(that.footTitle()))
           && (this.topicNum == that.topicNum())
           && ((this.authorData == null) ? (that.authorData() == null) : this.authorData.equals(that.authorData()))
           && ((this.share == null) ? (that.share() == null) : this.share.equals(that.share()))
           && ((this.invites == null) ? (that.invites() == null) : this.invites.equals(that.invites()))
           && (this.comInst.equals(that.comInst()))
           && ((this.infoCount == null) ? (that.infoCount() == null) : this.infoCount.equals(that.infoCount()))
           && (this.collected == that.collected())
           && (this.type == that.type())
           && (this.infoId == that.infoId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each property in equals order multiplies by 1000003 and XORs in that
    // property's hash, with int overflow wrapping; for example, topicId 5 gives 1000003 ^ 5 =
    // 1000006 after the first step.
    int h = 1;
    h *= 1000003;
    h ^= topicId;
    h *= 1000003;
    // A null reference adds 0, so two objects that equals matches through null fields also get the
    // same hash.
    h ^= (title == null) ? 0 : title.hashCode();
    h *= 1000003;
    h ^= (imgUrl == null) ? 0 : imgUrl.hashCode();
    h *= 1000003;
    h ^= joinerNum;
    h *= 1000003;
    h ^= (joiners == null) ? 0 : joiners.hashCode();
    h *= 1000003;
    h ^= (footBanner == null) ? 0 : footBanner.hashCode();
    h *= 1000003;
    h ^= (footTitle == null) ? 0 : footTitle.hashCode();
    h *= 1000003;
    h ^= topicNum;
    h *= 1000003;
    h ^= (authorData == null) ? 0 : authorData.hashCode();
    h *= 1000003;
    h ^= (share == null) ? 0 : share.hashCode();
    h *= 1000003;
    h ^= (invites == null) ? 0 : invites.hashCode();
    h *= 1000003;
    h ^= comInst.hashCode();
    h *= 1000003;
    h ^= (infoCount == null) ? 0 : infoCount.hashCode();
    h *= 1000003;
    // Uses 1231 for true and 1237 for false, the same values as Boolean.hashCode.
    h ^= collected ? 1231 : 1237;
    h *= 1000003;
    h ^= type;
    h *= 1000003;
    // XORs the long's high half into its low half, and the compound assignment keeps only the low
    // 32 bits; for example, infoId 2^32 + 7 gives 1 ^ (2^32 + 7) = 2^32 + 6, whose low 32 bits are
    // 6.
    h ^= (infoId >>> 32) ^ infoId;
    return h;
  }
}

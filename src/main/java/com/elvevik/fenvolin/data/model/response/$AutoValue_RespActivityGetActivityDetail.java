/*
 * Holds the immutable value behind an activity-detail response. The constructor copies each of the
 * 22 values into a final field and rejects only a null infoCount. Each accessor returns its field
 * unchanged. equals, hashCode and toString all walk the same fields in declaration order, so two
 * instances that agree on every accessor are equal and hash alike. Nullable references take a
 * null-safe branch, while infoCount is used directly because the constructor guarantees it. Lists
 * are stored as passed, so later mutation of a supplied list changes this value's equality and
 * hash.
 */
package com.elvevik.fenvolin.data.model.response;

import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.data.model.common.AuthorData;
import com.elvevik.fenvolin.data.model.common.details.DetailsAppliersData;
import com.elvevik.fenvolin.data.model.common.details.DetailsTicketsData;

import java.util.List;

/**
 * Package-private and abstract, so it can only be created through a concrete subclass in this
 * package that hands every value to the constructor below; the infoCount and share types are the
 * nested beans of RespContentDetails, shared with that response.
 */
abstract class $AutoValue_RespActivityGetActivityDetail extends RespActivityGetActivityDetail {

  private final String activityDetail;

  private final long activityId;

  private final String addressDetail;

  private final String formattedTimeEnd;

  private final String formattedTimeStart;

  /**
   * Coordinates are kept as text and compared as strings, so "30.5" and "30.50" make two instances
   * unequal even though they name the same number.
   */
  private final String lat;

  private final String lng;

  private final String mainPic;

  private final int status;

  /**
   * timeStart and timeEnd are raw longs kept apart from the formatted strings; nothing here checks
   * that the two forms agree or that start precedes end.
   */
  private final long timeEnd;

  private final long timeStart;

  private final String title;

  private final boolean collected;

  private final String detailUrl;

  /**
   * Image sizes are strings, not numbers, so callers must parse them and handle null before using
   * them as dimensions.
   */
  private final String imgHeight;

  private final String imgWidth;

  private final RespContentDetails.InfoCountBean infoCount;

  private final RespContentDetails.ShareBean share;

  private final List<DetailsAppliersData> appliers;

  private final List<DetailsTicketsData> tickets;

  private final String timeCreated;

  private final AuthorData author;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * Every reference parameter may be null except infoCount; the primitives cannot be. If infoCount
   * is null the exception aborts construction, so no half-built instance is ever returned, even
   * though earlier fields were already assigned.
   */
  $AutoValue_RespActivityGetActivityDetail(
      @Nullable String activityDetail,
      long activityId,
      @Nullable String addressDetail,
      @Nullable String formattedTimeEnd,
      @Nullable String formattedTimeStart,
      @Nullable String lat,
      @Nullable String lng,
      @Nullable String mainPic,
      int status,
      long timeEnd,
      long timeStart,
      @Nullable String title,
      boolean collected,
      @Nullable String detailUrl,
      @Nullable String imgHeight,
      @Nullable String imgWidth,
      RespContentDetails.InfoCountBean infoCount,
      @Nullable RespContentDetails.ShareBean share,
      @Nullable List<DetailsAppliersData> appliers,
      @Nullable List<DetailsTicketsData> tickets,
      @Nullable String timeCreated,
      @Nullable AuthorData author) {
    this.activityDetail = activityDetail;
    this.activityId = activityId;
    this.addressDetail = addressDetail;
    this.formattedTimeEnd = formattedTimeEnd;
    this.formattedTimeStart = formattedTimeStart;
    this.lat = lat;
    this.lng = lng;
    this.mainPic = mainPic;
    this.status = status;
    this.timeEnd = timeEnd;
    this.timeStart = timeStart;
    this.title = title;
    this.collected = collected;
    this.detailUrl = detailUrl;
    this.imgHeight = imgHeight;
    this.imgWidth = imgWidth;
    // equals and hashCode call infoCount's methods without a null test, so rejecting null here
    // turns a later NullPointerException inside a hash map or comparison into an immediate one
    // with a clear message.
    if (infoCount == null) {
      throw new NullPointerException("Null infoCount");
    }
    this.infoCount = infoCount;
    this.share = share;
    this.appliers = appliers;
    this.tickets = tickets;
    this.timeCreated = timeCreated;
    this.author = author;
  }

  @Nullable
  @Override
  public String activityDetail() {
    return activityDetail;
  }

  @Override
  public long activityId() {
    return activityId;
  }

  @Nullable
  @Override
  public String addressDetail() {
    return addressDetail;
  }

  @Nullable
  @Override
  public String formattedTimeEnd() {
    return formattedTimeEnd;
  }

  @Nullable
  @Override
  public String formattedTimeStart() {
    return formattedTimeStart;
  }

  @Nullable
  @Override
  public String lat() {
    return lat;
  }

  @Nullable
  @Override
  public String lng() {
    return lng;
  }

  @Nullable
  @Override
  public String mainPic() {
    return mainPic;
  }

  @Override
  public int status() {
    return status;
  }

  @Override
  public long timeEnd() {
    return timeEnd;
  }

  @Override
  public long timeStart() {
    return timeStart;
  }

  @Nullable
  @Override
  public String title() {
    return title;
  }

  @Override
  public boolean collected() {
    return collected;
  }

  @Nullable
  @Override
  public String detailUrl() {
    return detailUrl;
  }

  @Nullable
  @Override
  public String imgHeight() {
    return imgHeight;
  }

  @Nullable
  @Override
  public String imgWidth() {
    return imgWidth;
  }

  @Override
  public RespContentDetails.InfoCountBean infoCount() {
    return infoCount;
  }

  @Nullable
  @Override
  public RespContentDetails.ShareBean share() {
    return share;
  }

  /**
   * Returns the very list given to the constructor, so changing it from outside alters this value,
   * including its hash while it sits in a HashSet.
   */
  @Nullable
  @Override
  public List<DetailsAppliersData> appliers() {
    return appliers;
  }

  @Nullable
  @Override
  public List<DetailsTicketsData> tickets() {
    return tickets;
  }

  @Nullable
  @Override
  public String timeCreated() {
    return timeCreated;
  }

  @Nullable
  @Override
  public AuthorData author() {
    return author;
  }

  /**
   * Null fields print as the text null, and lists and nested beans use their own toString. For
   * example, activityId 42 with a null title gives "...activityId=42, ... title=null, ..." inside
   * the braces.
   */
  @Override
  public String toString() {
    return "RespActivityGetActivityDetail{"
        + "activityDetail=" + activityDetail + ", "
        + "activityId=" + activityId + ", "
        + "addressDetail=" + addressDetail + ", "
        + "formattedTimeEnd=" + formattedTimeEnd + ", "
        + "formattedTimeStart=" + formattedTimeStart + ", "
        + "lat=" + lat + ", "
        + "lng=" + lng + ", "
        + "mainPic=" + mainPic + ", "
        + "status=" + status + ", "
        + "timeEnd=" + timeEnd + ", "
        + "timeStart=" + timeStart + ", "
        + "title=" + title + ", "
        + "collected=" + collected + ", "
        + "detailUrl=" + detailUrl + ", "
        + "imgHeight=" + imgHeight + ", "
        + "imgWidth=" + imgWidth + ", "
        + "infoCount=" + infoCount + ", "
        + "share=" + share + ", "
        + "appliers=" + appliers + ", "
        + "tickets=" + tickets + ", "
        + "timeCreated=" + timeCreated + ", "
        + "author=" + author
        + "}";
  }

  /**
   * Accepts any RespActivityGetActivityDetail, not just this class, and reads the other side
   * through its accessors, so a different implementation returning the same values compares equal.
   * Primitives compare with ==; each nullable reference matches only when both are null or equals
   * holds.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RespActivityGetActivityDetail) {
      RespActivityGetActivityDetail that = (RespActivityGetActivityDetail) o;
      // For example, if this.title is null and that.title() returns "", the title test is false;
      // if both are null it is true and the chain goes on to collected.
      return ((this.activityDetail == null) ? (that.activityDetail() == null) : this.activityDetail.equals(that.activityDetail()))
           && (this.activityId == that.activityId())
           && ((this.addressDetail == null) ? (that.addressDetail() == null) : this.addressDetail.equals(that.addressDetail()))
           && ((this.formattedTimeEnd == null) ? (that.formattedTimeEnd() == null) : this.formattedTimeEnd.equals(that.formattedTimeEnd()))
           && ((this.formattedTimeStart == null) ? (that.formattedTimeStart() == null) : this.formattedTimeStart.equals(that.formattedTimeStart()))
           && ((this.lat == null) ? (that.lat() == null) : this.lat.equals(that.lat()))
           && ((this.lng == null) ? (that.lng() == null) : this.lng.equals(that.lng()))
           && ((this.mainPic == null) ? (that.mainPic() == null) : this.mainPic.equals(that.mainPic()))
           && (this.status == that.status())
           && (this.timeEnd == that.timeEnd())
           && (this.timeStart == that.timeStart())
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && (this.collected == that.collected())
           && ((this.detailUrl == null) ? (that.detailUrl() == null) : this.detailUrl.equals(that.detailUrl()))
           && ((this.imgHeight == null) ? (that.imgHeight() == null) : this.imgHeight.equals(that.imgHeight()))
           && ((this.imgWidth == null) ? (that.imgWidth() == null) : this.imgWidth.equals(that.imgWidth()))
           && (this.infoCount.equals(that.infoCount()))
           && ((this.share == null) ? (that.share() == null) : this.share.equals(that.share()))
           && ((this.appliers == null) ? (that.appliers() == null) : this.appliers.equals(that.appliers()))
           && ((this.tickets == null) ? (that.tickets() == null) : this.tickets.equals(that.tickets()))
           && ((this.timeCreated == null) ? (that.timeCreated() == null) : this.timeCreated.equals(that.timeCreated()))
           && ((this.author == null) ? (that.author() == null) : this.author.equals(that.author()));
    }
    // Null and objects of other types both end here, since instanceof is false for null.
    return false;
  }

  /**
   * Mixes fields in the same order as equals: before each field h is multiplied by 1000003 and the
   * field's hash is XORed in. Int overflow wraps silently, and a null reference contributes 0, so
   * a null list and an empty list hash differently (0 versus 1).
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (activityDetail == null) ? 0 : activityDetail.hashCode();
    h *= 1000003;
    // The compound ^= casts back to int, so the long is folded by XORing its high 32 bits into its
    // low ones; activityId 5 contributes 5, while 2^32 contributes 1.
    h ^= (activityId >>> 32) ^ activityId;
    h *= 1000003;
    h ^= (addressDetail == null) ? 0 : addressDetail.hashCode();
    h *= 1000003;
    h ^= (formattedTimeEnd == null) ? 0 : formattedTimeEnd.hashCode();
    h *= 1000003;
    h ^= (formattedTimeStart == null) ? 0 : formattedTimeStart.hashCode();
    h *= 1000003;
    h ^= (lat == null) ? 0 : lat.hashCode();
    h *= 1000003;
    h ^= (lng == null) ? 0 : lng.hashCode();
    h *= 1000003;
    h ^= (mainPic == null) ? 0 : mainPic.hashCode();
    h *= 1000003;
    h ^= status;
    h *= 1000003;
    h ^= (timeEnd >>> 32) ^ timeEnd;
    h *= 1000003;
    h ^= (timeStart >>> 32) ^ timeStart;
    h *= 1000003;
    h ^= (title == null) ? 0 : title.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h ^= collected ? 1231 : 1237;
    h *= 1000003;
    h ^= (detailUrl == null) ? 0 : detailUrl.hashCode();
    h *= 1000003;
    h ^= (imgHeight == null) ? 0 : imgHeight.hashCode();
    h *= 1000003;
    h ^= (imgWidth == null) ? 0 : imgWidth.hashCode();
    h *= 1000003;
    // No null branch is needed because the constructor refuses a null infoCount.
    h ^= infoCount.hashCode();
    h *= 1000003;
    h ^= (share == null) ? 0 : share.hashCode();
    h *= 1000003;
    h ^= (appliers == null) ? 0 : appliers.hashCode();
    h *= 1000003;
    h ^= (tickets == null) ? 0 : tickets.hashCode();
    h *= 1000003;
    h ^= (timeCreated == null) ? 0 : timeCreated.hashCode();
    h *= 1000003;
    h ^= (author == null) ? 0 : author.hashCode();
    return h;
  }

}

/*
 * Holds one entry of the registedActivityDO list as an immutable value of eight fields.
 * mainContractId is the only reference that must be present; the other strings may be null.
 * equals, hashCode and toString work through the fields in declaration order, with null-safe
 * branches for the nullable strings.
 */
package com.elvevik.fenvolin.data.model.response;

import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;

/**
 * Extends the nested RegistedActivityDOBean type, so equality is decided against any
 * implementation of that nested type.
 */
abstract class $AutoValue_RespActivityList_RegistedActivityDOBean extends RespActivityList.RegistedActivityDOBean {

  /**
   * activityId is an int here, while the activity-detail response holds a long, so matching the
   * two needs a widening conversion.
   */
  private final int activityId;

  private final String activityImg;

  private final int amount;

  private final String mainContractId;

  /**
   * Start and end times are kept as strings and compared as text, so two renderings of the same
   * instant are unequal.
   */
  private final String startTime;

  private final String endTime;

  private final int ticketStatus;

  private final String title;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  $AutoValue_RespActivityList_RegistedActivityDOBean(
      int activityId,
      @Nullable String activityImg,
      int amount,
      String mainContractId,
      @Nullable String startTime,
      @Nullable String endTime,
      int ticketStatus,
      @Nullable String title) {
    this.activityId = activityId;
    this.activityImg = activityImg;
    this.amount = amount;
    // mainContractId is checked because equals and hashCode dereference it directly; an empty
    // string passes this check.
    if (mainContractId == null) {
      throw new NullPointerException("Null mainContractId");
    }
    this.mainContractId = mainContractId;
    this.startTime = startTime;
    this.endTime = endTime;
    this.ticketStatus = ticketStatus;
    this.title = title;
  }

  @Override
  public int activityId() {
    return activityId;
  }

  @Nullable
  @Override
  public String activityImg() {
    return activityImg;
  }

  @Override
  public int amount() {
    return amount;
  }

  @Override
  public String mainContractId() {
    return mainContractId;
  }

  @Nullable
  @Override
  public String startTime() {
    return startTime;
  }

  @Nullable
  @Override
  public String endTime() {
    return endTime;
  }

  @Override
  public int ticketStatus() {
    return ticketStatus;
  }

  @Nullable
  @Override
  public String title() {
    return title;
  }

  /**
   * Prints under the nested type's simple name, with nullable strings shown as null.
   */
  @Override
  public String toString() {
    return "RegistedActivityDOBean{"
        + "activityId=" + activityId + ", "
        + "activityImg=" + activityImg + ", "
        + "amount=" + amount + ", "
        + "mainContractId=" + mainContractId + ", "
        + "startTime=" + startTime + ", "
        + "endTime=" + endTime + ", "
        + "ticketStatus=" + ticketStatus + ", "
        + "title=" + title
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RespActivityList.RegistedActivityDOBean) {
      RespActivityList.RegistedActivityDOBean that = (RespActivityList.RegistedActivityDOBean) o;
      // For example, two entries differing only in ticketStatus (1 versus 2) fail at the
      // ticketStatus test, and title is never compared.
      return (this.activityId == that.activityId())
           && ((this.activityImg == null) ? (that.activityImg() == null) : this.activityImg.equals(that.activityImg()))
           && (this.amount == that.amount())
           && (this.mainContractId.equals(that.mainContractId()))
           && ((this.startTime == null) ? (that.startTime() == null) : this.startTime.equals(that.startTime()))
           && ((this.endTime == null) ? (that.endTime() == null) : this.endTime.equals(that.endTime()))
           && (this.ticketStatus == that.ticketStatus())
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= activityId;
    h *= 1000003;
    h ^= (activityImg == null) ? 0 : activityImg.hashCode();
    h *= 1000003;
    h ^= amount;
    h *= 1000003;
    // No null guard here, unlike the neighbouring strings, because the constructor guarantees a
    // value.
    h ^= mainContractId.hashCode();
    h *= 1000003;
    h ^= (startTime == null) ? 0 : startTime.hashCode();
    h *= 1000003;
    h ^= (endTime == null) ? 0 : endTime.hashCode();
    h *= 1000003;
    h ^= ticketStatus;
    h *= 1000003;
    h ^= (title == null) ? 0 : title.hashCode();
    return h;
  }

}

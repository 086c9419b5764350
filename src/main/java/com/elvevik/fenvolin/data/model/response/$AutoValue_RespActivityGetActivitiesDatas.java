/*
 * Immutable value class extending RespActivityGetActivitiesDatas: location, time, image size and
 * URL, info id, price, stock and title are kept in final fields and read through overridden
 * accessors. Price is the only required value, and every other field may be null. Equality,
 * hashing and the text form all cover the same nine fields.
 */
package com.elvevik.fenvolin.data.model.response;

import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;

abstract class $AutoValue_RespActivityGetActivitiesDatas extends RespActivityGetActivitiesDatas {

  private final String activityLocation;

  private final String activityTime;

  /**
   * Height and width are held as strings; nothing here parses them.
   */
  private final String imgHeight;

  private final String imgUrl;

  private final String imgWidth;

  /**
   * Kept as a String here, unlike the long infoId of CollectionItem.
   */
  private final String infoId;

  /**
   * Boxed but required: the constructor rejects null, so price() never returns null.
   */
  private final Long price;

  /**
   * Nullable boxed Long, so a missing stock stays null rather than becoming 0.
   */
  private final Long stock;

  private final String title;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  $AutoValue_RespActivityGetActivitiesDatas(
      @Nullable String activityLocation,
      @Nullable String activityTime,
      @Nullable String imgHeight,
      @Nullable String imgUrl,
      @Nullable String imgWidth,
      @Nullable String infoId,
      Long price,
      @Nullable Long stock,
      @Nullable String title) {
    this.activityLocation = activityLocation;
    this.activityTime = activityTime;
    this.imgHeight = imgHeight;
    this.imgUrl = imgUrl;
    this.imgWidth = imgWidth;
    this.infoId = infoId;
    // A null price fails construction with a NullPointerException whose message is "Null price";
    // every other argument may be null.
    if (price == null) {
      throw new NullPointerException("Null price");
    }
    this.price = price;
    this.stock = stock;
    this.title = title;
  }

  @Nullable
  @Override
  public String activityLocation() {
    return activityLocation;
  }

  @Nullable
  @Override
  public String activityTime() {
    return activityTime;
  }

  @Nullable
  @Override
  public String imgHeight() {
    return imgHeight;
  }

  @Nullable
  @Override
  public String imgUrl() {
    return imgUrl;
  }

  @Nullable
  @Override
  public String imgWidth() {
    return imgWidth;
  }

  @Nullable
  @Override
  public String infoId() {
    return infoId;
  }

  @Override
  public Long price() {
    return price;
  }

  @Nullable
  @Override
  public Long stock() {
    return stock;
  }

  @Nullable
  @Override
  public String title() {
    return title;
  }

  @Override
  public String toString() {
    // Prints every field in declaration order, e.g.
    // RespActivityGetActivitiesDatas{activityLocation=null, ..., price=100, ...}; a null field
    // appears as the text null.
    return "RespActivityGetActivitiesDatas{"
        + "activityLocation=" + activityLocation + ", "
        + "activityTime=" + activityTime + ", "
        + "imgHeight=" + imgHeight + ", "
        + "imgUrl=" + imgUrl + ", "
        + "imgWidth=" + imgWidth + ", "
        + "infoId=" + infoId + ", "
        + "price=" + price + ", "
        + "stock=" + stock + ", "
        + "title=" + title
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any RespActivityGetActivitiesDatas and reads the other side through its accessors,
    // so a different subclass with the same values is equal.
    if (o instanceof RespActivityGetActivitiesDatas) {
      RespActivityGetActivitiesDatas that = (RespActivityGetActivitiesDatas) o;
      // Each nullable field matches when both sides are null or both are equal; price is compared
      // with equals directly, because the constructor guarantees it is set.
      return ((this.activityLocation == null) ? (that.activityLocation() == null) : this.activityLocation.equals(that.activityLocation()))
           && ((this.activityTime == null) ? (that.activityTime() == null) : this.activityTime.equals(that.activityTime()))
           && ((this.imgHeight == null) ? (that.imgHeight() == null) : this.imgHeight.equals(that.imgHeight()))
           && ((this.imgUrl == null) ? (that.imgUrl() == null) : this.imgUrl.equals(that.imgUrl()))
           && ((this.imgWidth == null) ? (that.imgWidth() == null) : this.imgWidth.equals(that.imgWidth()))
           && ((this.infoId == null) ? (that.infoId() == null) : this.infoId.equals(that.infoId()))
           && (this.price.equals(that.price()))
           && ((this.stock == null) ? (that.stock() == null) : this.stock.equals(that.stock()))
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Covers the same fields as equals: multiply by 1000003, then XOR in each field's hash with 0
    // for nulls, so equal objects get equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= (activityLocation == null) ? 0 : activityLocation.hashCode();
    h *= 1000003;
    h ^= (activityTime == null) ? 0 : activityTime.hashCode();
    h *= 1000003;
    h ^= (imgHeight == null) ? 0 : imgHeight.hashCode();
    h *= 1000003;
    h ^= (imgUrl == null) ? 0 : imgUrl.hashCode();
    h *= 1000003;
    h ^= (imgWidth == null) ? 0 : imgWidth.hashCode();
    h *= 1000003;
    h ^= (infoId == null) ? 0 : infoId.hashCode();
    h *= 1000003;
    // No null guard is needed because price is never null; a Long hashes as its two 32-bit halves
    // XOR-ed together.
    h ^= price.hashCode();
    h *= 1000003;
    h ^= (stock == null) ? 0 : stock.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : title.hashCode();
    return h;
  }

}

package com.elvevik.fenvolin.data.model.response;

import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;

abstract class $AutoValue_RespTopicDetails_ShareBean extends RespTopicDetails.ShareBean {
  private final String desc;
  private final String img;
  private final String title;
  private final String url;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * desc is the only optional field and is stored first. img, title and url are then checked in
   * that order, and any null throws.
   */
  $AutoValue_RespTopicDetails_ShareBean(
      @Nullable String desc,
      String img,
      String title,
      String url) {
    this.desc = desc;
    if (img == null) {
      throw new NullPointerException("Null img");
    }
    this.img = img;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
  }

  @Nullable
  @Override
  public String desc() {
    return desc;
  }

  @Override
  public String img() {
    return img;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String toString() {
    return "ShareBean{"
        + "desc=" + desc + ", "
        + "img=" + img + ", "
        + "title=" + title + ", "
        + "url=" + url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RespTopicDetails.ShareBean) {
      RespTopicDetails.ShareBean that = (RespTopicDetails.ShareBean) o;
      // Only desc needs a null-safe comparison. The other fields are non-null because the
      // constructor guarantees it.
      return ((this.desc == null) ? (that.desc() == null) : this.desc.equals(that.desc()))
           && (this.img.equals(that.img()))
           && (this.title.equals(that.title()))
           && (this.url.equals(that.url()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null desc adds 0, so two beans without a desc hash alike.
    h ^= (desc == null) ? 0 : this.desc.hashCode();
    h *= 1000003;
    h ^= this.img.hashCode();
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.url.hashCode();
    return h;
  }
}

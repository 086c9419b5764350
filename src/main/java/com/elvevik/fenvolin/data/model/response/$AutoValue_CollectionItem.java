/*
 * Immutable value class extending CollectionItem: five final fields are set once in the
 * constructor, read through the overridden accessors, and compared, hashed and printed field by
 * field.
 */
package com.elvevik.fenvolin.data.model.response;

import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;

abstract class $AutoValue_CollectionItem extends CollectionItem {

  private final String desc;

  private final String imgUrl;

  private final long infoId;

  private final String title;

  private final int type;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  $AutoValue_CollectionItem(
      @Nullable String desc,
      @Nullable String imgUrl,
      long infoId,
      @Nullable String title,
      int type) {
    this.desc = desc;
    this.imgUrl = imgUrl;
    this.infoId = infoId;
    this.title = title;
    this.type = type;
  }

  @Nullable
  @Override
  public String desc() {
    return desc;
  }

  @Nullable
  @Override
  public String imgUrl() {
    return imgUrl;
  }

  @Override
  public long infoId() {
    return infoId;
  }

  @Nullable
  @Override
  public String title() {
    return title;
  }

  @Override
  public int type() {
    return type;
  }

  @Override
  public String toString() {
    return "CollectionItem{"
        + "desc=" + desc + ", "
        + "imgUrl=" + imgUrl + ", "
        + "infoId=" + infoId + ", "
        + "title=" + title + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any CollectionItem and reads the other side through its accessors, so another
    // subclass holding the same values is equal.
    if (o instanceof CollectionItem) {
      CollectionItem that = (CollectionItem) o;
      // Strings are compared null-safely, so two nulls match but null against a value does not;
      // the primitives compare with ==.
      return ((this.desc == null) ? (that.desc() == null) : this.desc.equals(that.desc()))
           && ((this.imgUrl == null) ? (that.imgUrl() == null) : this.imgUrl.equals(that.imgUrl()))
           && (this.infoId == that.infoId())
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && (this.type == that.type());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is folded in by multiplying the running hash by 1000003 and XOR-ing in that
    // field's hash, with 0 for a null string, so field order matters and the result agrees with
    // equals.
    h *= 1000003;
    h ^= (desc == null) ? 0 : desc.hashCode();
    h *= 1000003;
    h ^= (imgUrl == null) ? 0 : imgUrl.hashCode();
    h *= 1000003;
    // Folds the long into an int: for infoId = (1L << 32) + 5, infoId >>> 32 is 1 and the XOR
    // gives (1L << 32) + 4; the compound assignment keeps the low 32 bits, so this field
    // contributes 4.
    h ^= (infoId >>> 32) ^ infoId;
    h *= 1000003;
    h ^= (title == null) ? 0 : title.hashCode();
    h *= 1000003;
    h ^= type;
    return h;
  }

}

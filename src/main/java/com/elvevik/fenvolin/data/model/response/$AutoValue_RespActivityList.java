/*
 * Holds one page of registedActivityDO entries as an immutable value made of page, pageSize and a
 * required list. equals and hashCode cover all three, in that order.
 */
package com.elvevik.fenvolin.data.model.response;

import com.android.internal.util.Predicate;

import java.util.List;

abstract class $AutoValue_RespActivityList extends RespActivityList {

  private final int page;

  private final int pageSize;

  private final List<RespActivityList.RegistedActivityDOBean> registedActivityDO;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  $AutoValue_RespActivityList(
      int page,
      int pageSize,
      List<RespActivityList.RegistedActivityDOBean> registedActivityDO) {
    this.page = page;
    this.pageSize = pageSize;
    // The list is the one reference that must be present, though an empty list is accepted. equals
    // and hashCode use it without a null test, so this check keeps them from throwing.
    if (registedActivityDO == null) {
      throw new NullPointerException("Null registedActivityDO");
    }
    this.registedActivityDO = registedActivityDO;
  }

  @Override
  public int page() {
    return page;
  }

  @Override
  public int pageSize() {
    return pageSize;
  }

  @Override
  public List<RespActivityList.RegistedActivityDOBean> registedActivityDO() {
    // Returns the caller's list itself, not a copy.
    return registedActivityDO;
  }

  @Override
  public String toString() {
    return "RespActivityList{"
        + "page=" + page + ", "
        + "pageSize=" + pageSize + ", "
        + "registedActivityDO=" + registedActivityDO
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RespActivityList) {
      RespActivityList that = (RespActivityList) o;
      // The list is compared with List.equals, so the same entries in a different order make two
      // pages unequal.
      return (this.page == that.page())
           && (this.pageSize == that.pageSize())
           && (this.registedActivityDO.equals(that.registedActivityDO()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= page;
    h *= 1000003;
    h ^= pageSize;
    h *= 1000003;
    h ^= registedActivityDO.hashCode();
    return h;
  }

}

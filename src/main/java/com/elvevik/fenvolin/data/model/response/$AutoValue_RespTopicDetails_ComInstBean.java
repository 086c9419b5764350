package com.elvevik.fenvolin.data.model.response;

import com.alibaba.fastjson.JSONObject;
import com.android.internal.util.Predicate;

abstract class $AutoValue_RespTopicDetails_ComInstBean extends RespTopicDetails.ComInstBean {
  /**
   * This is the reference that was passed in. Changing that JSONObject later changes equals and
   * hashCode, which breaks any map or set that already holds the bean.
   */
  private final JSONObject dataJson;
  private final String defComId;
  private final String defLibId;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  $AutoValue_RespTopicDetails_ComInstBean(
      JSONObject dataJson,
      String defComId,
      String defLibId) {
    // Arguments are checked in parameter order, so the exception names the first null one.
    if (dataJson == null) {
      throw new NullPointerException("Null dataJson");
    }
    this.dataJson = dataJson;
    if (defComId == null) {
      throw new NullPointerException("Null defComId");
    }
    this.defComId = defComId;
    if (defLibId == null) {
      throw new NullPointerException("Null defLibId");
    }
    this.defLibId = defLibId;
  }

  @Override
  public JSONObject dataJson() {
    return dataJson;
  }

  @Override
  public String defComId() {
    return defComId;
  }

  @Override
  public String defLibId() {
    return defLibId;
  }

  @Override
  public String toString() {
    return "ComInstBean{"
        + "dataJson=" + dataJson + ", "
        + "defComId=" + defComId + ", "
        + "defLibId=" + defLibId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RespTopicDetails.ComInstBean) {
      RespTopicDetails.ComInstBean that = (RespTopicDetails.ComInstBean) o;
      // No null guards are needed because the constructor refuses nulls.
      return (this.dataJson.equals(that.dataJson()))
           && (this.defComId.equals(that.defComId()))
           && (this.defLibId.equals(that.defLibId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.dataJson.hashCode();
    h *= 1000003;
    h ^= this.defComId.hashCode();
    h *= 1000003;
    h ^= this.defLibId.hashCode();
    return h;
  }
}

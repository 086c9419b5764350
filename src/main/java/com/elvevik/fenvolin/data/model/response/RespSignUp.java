/*
 * Holds the one string returned by the sign-up call, delivered through the ResultCallback of
 * KdserverService.Huodong_ComformSignUp; it stays null until set.
 */
package com.elvevik.fenvolin.data.model.response;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.model.IModel;

public class RespSignUp implements IModel {
  private String payActivityH5Url;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public String getPayActivityH5Url() {
    return payActivityH5Url;
  }

  public void setPayActivityH5Url(String payActivityH5Url) {
    this.payActivityH5Url = payActivityH5Url;
  }
}

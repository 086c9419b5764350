package com.elvevik.fenvolin.data.model.response;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.model.IModel;

/**
 * Carries one boolean flag handed to the callback of KdserverService.Details_SubmitVote; it
 * defaults to false until setCheck is called.
 */
public class RespSubmitVoteResult implements IModel {
  private boolean check;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public boolean isCheck() {
    return check;
  }

  public void setCheck(boolean check) {
    this.check = check;
  }
}

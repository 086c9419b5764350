package com.elvevik.fenvolin.data.model.response;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.model.IModel;

/**
 * Exposes three integer counts through abstract accessors, emitted by
 * KdserverService.My_GetUserDataCount; a concrete subclass supplies the values.
 */
public abstract class UserDataCount implements IModel {

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public abstract int collectNum();
  public abstract int activiyNum();
  public abstract int msgNum();
}

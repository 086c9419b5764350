package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder of {@link CGroupGetOfflineMsgReq} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupGetOfflineMsgReqBuilder extends Message.Builder<CGroupGetOfflineMsgReq, CGroupGetOfflineMsgReqBuilder> {
  public Long gid;
  public Long start_id;
  public Integer limit;

  public CGroupGetOfflineMsgReqBuilder() {
  }

  @Override
  public CGroupGetOfflineMsgReq build() {
    return new CGroupGetOfflineMsgReq(gid, start_id, limit, buildUnknownFields());
  }
}

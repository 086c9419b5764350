package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

/**
 * Builder of {@link CGroupGetOfflineMsgResp} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CGroupGetOfflineMsgRespBuilder extends Message.Builder<CGroupGetOfflineMsgResp, CGroupGetOfflineMsgRespBuilder> {
  public List<CGroupMsgContent> msg_datas;

  public CGroupGetOfflineMsgRespBuilder() {
    msg_datas = Internal.newMutableList();
  }

  @Override
  public CGroupGetOfflineMsgResp build() {
    return new CGroupGetOfflineMsgResp(msg_datas, buildUnknownFields());
  }
}

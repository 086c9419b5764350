package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

/**
 * Builder of {@link CBlockInfo} (Wire 2): the fields are set directly, {@link #build()} makes the message.
 */
public final class CBlockInfoBuilder extends Message.Builder<CBlockInfo, CBlockInfoBuilder> {
  public Long block_uid;
  public String block_name;

  public CBlockInfoBuilder() {
  }

  @Override
  public CBlockInfo build() {
    return new CBlockInfo(block_uid, block_name, buildUnknownFields());
  }
}

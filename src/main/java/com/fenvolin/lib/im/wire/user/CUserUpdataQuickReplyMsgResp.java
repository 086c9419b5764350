/*
 * A field-less protobuf response whose only state is the unknown-field bytes given to the Message
 * base class; the static ADAPTER handles its wire format, and equals and hashCode both work on
 * those bytes.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CUserUpdataQuickReplyMsgResp extends Message<CUserUpdataQuickReplyMsgResp, CUserUpdataQuickReplyMsgRespBuilder> {
  public static final ProtoAdapter<CUserUpdataQuickReplyMsgResp> ADAPTER = new CUserUpdataQuickReplyMsgRespAdapter();

  private static final long serialVersionUID = 0L;

  // Never runs; only keeps a reference to Hack.
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public CUserUpdataQuickReplyMsgResp() {
    // The no-argument form uses an empty buffer, so two such instances are equal and share a hash
    // code.
    this(ByteString.EMPTY);
  }

  public CUserUpdataQuickReplyMsgResp(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public CUserUpdataQuickReplyMsgRespBuilder newBuilder() {
    // Seeds the new builder with this message's unknown fields, so the builder starts from this
    // message's content.
    CUserUpdataQuickReplyMsgRespBuilder builder = new CUserUpdataQuickReplyMsgRespBuilder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Two instances are equal when their unknown fields are equal.
    return other instanceof CUserUpdataQuickReplyMsgResp
            && unknownFields().equals(((CUserUpdataQuickReplyMsgResp) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With the builder empty, replace(0, 2, ...) inserts the name at index 0 and yields
    // CUserUpdataQuickReplyMsgResp{}; unknown fields are not shown.
    return builder.replace(0, 2, "CUserUpdataQuickReplyMsgResp{").append('}').toString();
  }
}

/*
 * Wraps a single CQuickReplyMsgData message as an immutable Wire protobuf request. The nested
 * message is encoded under tag 1 by CQuickReplyMsgData's own ADAPTER. Changes are made through
 * newBuilder, which passes on the same nested object and the unknown fields.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CUserUpdataQuickReplyMsgReq extends Message<CUserUpdataQuickReplyMsgReq, CUserUpdataQuickReplyMsgReqBuilder> {
  public static final ProtoAdapter<CUserUpdataQuickReplyMsgReq> ADAPTER = new CUserUpdataQuickReplyMsgReqAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * A nested message field with no DEFAULT_ constant, so an absent quick_msg stays null.
   */
  @WireField(
      tag = 1,
      adapter = "com.fenvolin.lib.im.wire.user.CQuickReplyMsgData#ADAPTER"
  )
  public final CQuickReplyMsgData quick_msg;

  // Never runs; only keeps a reference to Hack.
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public CUserUpdataQuickReplyMsgReq(CQuickReplyMsgData quick_msg) {
    this(quick_msg, ByteString.EMPTY);
  }

  /**
   * The nested message is stored by reference, not copied.
   */
  public CUserUpdataQuickReplyMsgReq(CQuickReplyMsgData quick_msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.quick_msg = quick_msg;
  }

  @Override
  public CUserUpdataQuickReplyMsgReqBuilder newBuilder() {
    CUserUpdataQuickReplyMsgReqBuilder builder = new CUserUpdataQuickReplyMsgReqBuilder();
    // The builder shares this message's quick_msg object rather than a copy, so a message built
    // from it holds the same nested instance unless it is replaced.
    builder.quick_msg = quick_msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CUserUpdataQuickReplyMsgReq)) return false;
    CUserUpdataQuickReplyMsgReq o = (CUserUpdataQuickReplyMsgReq) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(quick_msg, o.quick_msg);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Uses quick_msg's own hashCode, so this hash depends on the nested message's contents. A
      // null quick_msg adds 0, leaving h*37 where h is the unknown-field hash.
      result = result * 37 + (quick_msg != null ? quick_msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Appending quick_msg calls its toString, so the nested message's text appears inside these
    // braces.
    if (quick_msg != null) builder.append(", quick_msg=").append(quick_msg);
    return builder.replace(0, 2, "CUserUpdataQuickReplyMsgReq{").append('}').toString();
  }
}

/*
 * Immutable protobuf message with an optional unsigned 64-bit id under tag 1 and an optional
 * string under tag 2, plus any unknown fields carried over from the wire. Serialisation goes
 * through the shared ADAPTER. newBuilder copies both fields and the unknown bytes into a
 * CQuickReplyMsgDataBuilder, so a changed copy can be built while this instance stays as it is.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

/**
 * One quick (shortcut) reply: its id and its text.
 */
public final class CQuickReplyMsgData extends Message<CQuickReplyMsgData, CQuickReplyMsgDataBuilder> {
  /**
   * The one shared adapter, which the constructor passes to the Message base class. Every instance
   * of this type is encoded and decoded through it.
   */
  public static final ProtoAdapter<CQuickReplyMsgData> ADAPTER = new CQuickReplyMsgDataAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long msg_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg_data;

  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * Builds a message with no unknown fields. Either argument may be null, and a null field is left
   * out when encoding.
   */
  public CQuickReplyMsgData(Long msg_id, String msg_data) {
    this(msg_id, msg_data, ByteString.EMPTY);
  }

  public CQuickReplyMsgData(Long msg_id, String msg_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.msg_id = msg_id;
    this.msg_data = msg_data;
  }

  @Override
  public CQuickReplyMsgDataBuilder newBuilder() {
    CQuickReplyMsgDataBuilder builder = new CQuickReplyMsgDataBuilder();
    builder.msg_id = msg_id;
    builder.msg_data = msg_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CQuickReplyMsgData)) return false;
    CQuickReplyMsgData o = (CQuickReplyMsgData) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(msg_id, o.msg_id)
        && Internal.equals(msg_data, o.msg_data);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A hash
    // that really works out to 0 is therefore recomputed on every call, but the result is still
    // correct.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
      result = result * 37 + (msg_data != null ? msg_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (msg_id != null) builder.append(", msg_id=").append(msg_id);
    if (msg_data != null) builder.append(", msg_data=").append(msg_data);
    // Each set field is appended with a leading ", ", and replacing the first two characters turns
    // that separator into the class name. For example, msg_id=5 alone gives
    // CQuickReplyMsgData{msg_id=5}, and with both fields null the empty buffer becomes
    // CQuickReplyMsgData{}.
    return builder.replace(0, 2, "CQuickReplyMsgData{").append('}').toString();
  }
}

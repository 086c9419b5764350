/*
 * Converts CQuickReplyMsgData to and from the protobuf wire format. encodedSize must count exactly
 * the bytes that encode writes, because the size is used as the length prefix when this message is
 * nested in another. decode reads tag by tag into a builder and then builds the message.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CQuickReplyMsgData}: encodes and decodes its fields by their tags.
 */
final class CQuickReplyMsgDataAdapter extends ProtoAdapter<CQuickReplyMsgData> {
  CQuickReplyMsgDataAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CQuickReplyMsgData.class);
  }

  @Override
  public int encodedSize(CQuickReplyMsgData value) {
    // A null field adds nothing. For example, msg_id=300 costs 3 bytes (1 tag byte plus a 2-byte
    // varint) and msg_data "hi" costs 4 (tag, length, 2 bytes), so the total is 7 plus the raw
    // unknown-field bytes.
    return (value.msg_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.msg_id) : 0)
        + (value.msg_data != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg_data) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CQuickReplyMsgData value) throws IOException {
    if (value.msg_id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.msg_id);
    if (value.msg_data != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg_data);
    // Unknown fields are written back byte for byte after the known ones, so a decode followed by
    // an encode keeps them.
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CQuickReplyMsgData decode(ProtoReader reader) throws IOException {
    CQuickReplyMsgDataBuilder builder = new CQuickReplyMsgDataBuilder();
    long token = reader.beginMessage();
    // nextTag returns -1 when this message's bounds are used up. If a scalar tag appears twice,
    // the later value overwrites the earlier one.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.msg_id = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.msg_data = ProtoAdapter.STRING.decode(reader); break;
        default: {
          // For an unrecognised tag, the value is read raw according to its wire encoding and
          // stored as an unknown field rather than dropped.
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }
    reader.endMessage(token);
    return builder.build();
  }
}

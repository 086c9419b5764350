/*
 * Turns a message with two optional uint64 fields, msgid and msg_time, into protobuf bytes and
 * back, and carries fields with any other tag through unchanged. encodedSize and encode visit the
 * same fields in the same order and must stay in step. decode fills a CGroupMsgSendRespBuilder tag
 * by tag and builds the message only once the reader reports the end.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupMsgSendResp}: encodes and decodes its fields by their tags.
 */
final class CGroupMsgSendRespAdapter extends ProtoAdapter<CGroupMsgSendResp> {
  CGroupMsgSendRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupMsgSendResp.class);
  }

  @Override
  public int encodedSize(CGroupMsgSendResp value) {
    // A null field adds nothing, and a set field costs its key plus a varint, so a msgid of 300
    // costs 1 + 2 = 3 bytes.
    return (value.msgid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.msgid) : 0)
        + (value.msg_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.msg_time) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupMsgSendResp value) throws IOException {
    if (value.msgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.msgid);
    if (value.msg_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.msg_time);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupMsgSendResp decode(ProtoReader reader) throws IOException {
    CGroupMsgSendRespBuilder builder = new CGroupMsgSendRespBuilder();
    long token = reader.beginMessage();
    // nextTag returns -1 at the end of the message. A repeated tag just overwrites the builder
    // field, so the last value wins.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.msgid = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.msg_time = ProtoAdapter.UINT64.decode(reader); break;
        default: {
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

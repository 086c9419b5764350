/*
 * Converts CGroupMsgAckReq to and from protobuf bytes, with gid as tag 1 and ack_msgid as tag 2,
 * both unsigned 64-bit varints. Null fields are omitted and unknown tags are preserved. Decoding
 * fills a CGroupMsgAckReqBuilder and builds it after endMessage.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupMsgAckReq}: encodes and decodes its fields by their tags.
 */
final class ProtoAdapter_CGroupMsgAckReq extends ProtoAdapter<CGroupMsgAckReq> {
  ProtoAdapter_CGroupMsgAckReq() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupMsgAckReq.class);
  }

  @Override
  public int encodedSize(CGroupMsgAckReq value) {
    // Worked case: gid = 7 and ack_msgid = 300 give 2 + 3 = 5 bytes, since 300 needs a 2-byte
    // varint.
    return (value.gid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid) : 0)
        + (value.ack_msgid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.ack_msgid) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupMsgAckReq value) throws IOException {
    if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
    if (value.ack_msgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.ack_msgid);
    // Unknown bytes are written last and already hold their own keys.
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupMsgAckReq decode(ProtoReader reader) throws IOException {
    CGroupMsgAckReqBuilder builder = new CGroupMsgAckReqBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
        // A later tag 2 replaces an earlier one, and missing tags stay null.
        case 2: builder.ack_msgid = ProtoAdapter.UINT64.decode(reader); break;
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }
    // endMessage(token) closes the scope that beginMessage opened, so reading continues correctly
    // in any enclosing message.
    reader.endMessage(token);
    return builder.build();
  }
}

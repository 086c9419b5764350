/*
 * Converts CGroupJoinReq to and from protobuf bytes: gid is tag 1 (an unsigned 64-bit varint) and
 * note is tag 2 (a string). Unknown tags are preserved. Decoding fills a CGroupJoinReqBuilder and
 * builds it when the reader reaches the end of the message.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupJoinReq}: encodes and decodes its fields by their tags.
 */
final class ProtoAdapter_CGroupJoinReq extends ProtoAdapter<CGroupJoinReq> {
  ProtoAdapter_CGroupJoinReq() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupJoinReq.class);
  }

  @Override
  public int encodedSize(CGroupJoinReq value) {
    // Worked case: gid = 1 and note = null give 1 + 1 = 2 bytes, plus the length of any unknown
    // bytes.
    return (value.gid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid) : 0)
        + (value.note != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.note) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupJoinReq value) throws IOException {
    if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
    if (value.note != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.note);
    // Unknown bytes are appended after the known fields and already contain their own keys.
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupJoinReq decode(ProtoReader reader) throws IOException {
    CGroupJoinReqBuilder builder = new CGroupJoinReqBuilder();
    long token = reader.beginMessage();
    // Fields may arrive in any order, and a repeated tag keeps its last value.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.note = ProtoAdapter.STRING.decode(reader); break;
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

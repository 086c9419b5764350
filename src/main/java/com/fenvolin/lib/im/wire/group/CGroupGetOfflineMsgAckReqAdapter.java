/*
 * Converts CGroupGetOfflineMsgAckReq to and from protobuf bytes. It has a gid at tag 1 and an
 * ack_id at tag 2, both unsigned 64-bit and optional. The size, encode and decode methods follow
 * the same tag table, and unknown tags read in are written back after the known ones.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupGetOfflineMsgAckReq}: encodes and decodes its fields by their tags.
 */
final class CGroupGetOfflineMsgAckReqAdapter extends ProtoAdapter<CGroupGetOfflineMsgAckReq> {
  CGroupGetOfflineMsgAckReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupGetOfflineMsgAckReq.class);
  }

  @Override
  public int encodedSize(CGroupGetOfflineMsgAckReq value) {
    // Example: gid 7 and ack_id 200 add (1 + 1) + (1 + 2) = 5 bytes, and a null field adds none.
    return (value.gid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid) : 0)
        + (value.ack_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.ack_id) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupGetOfflineMsgAckReq value) throws IOException {
    if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
    // ack_id is a Java Long, so an unsigned value above Long.MAX_VALUE is carried with the same 64
    // bits and appears negative here.
    if (value.ack_id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.ack_id);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupGetOfflineMsgAckReq decode(ProtoReader reader) throws IOException {
    CGroupGetOfflineMsgAckReqBuilder builder = new CGroupGetOfflineMsgAckReqBuilder();
    long token = reader.beginMessage();
    // A repeated tag replaces the earlier value, and a missing tag leaves the builder field null.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.ack_id = ProtoAdapter.UINT64.decode(reader); break;
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }
    // Closes the bounds opened by beginMessage, so the reader continues after this message.
    reader.endMessage(token);
    return builder.build();
  }
}

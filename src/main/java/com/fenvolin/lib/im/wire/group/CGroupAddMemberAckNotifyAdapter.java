/*
 * Serializes CGroupAddMemberAckNotify, which has three optional fields: gid and from_uid as
 * unsigned 64-bit values at tags 1 and 2, and ack_val as an unsigned 32-bit value at tag 3.
 * encodedSize, encode and decode follow the same tag order. Unknown tags are carried through the
 * builder so they round-trip.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupAddMemberAckNotify}: encodes and decodes its fields by their tags.
 */
final class CGroupAddMemberAckNotifyAdapter extends ProtoAdapter<CGroupAddMemberAckNotify> {
  CGroupAddMemberAckNotifyAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupAddMemberAckNotify.class);
  }

  @Override
  public int encodedSize(CGroupAddMemberAckNotify value) {
    // Example: gid 1, from_uid 300 and ack_val 1 give 2 + 3 + 2 = 7 bytes. A negative Long in a
    // UINT64 field takes the full 10-byte varint plus its key.
    return (value.gid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid) : 0)
        + (value.from_uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.from_uid) : 0)
        + (value.ack_val != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.ack_val) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupAddMemberAckNotify value) throws IOException {
    if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
    if (value.from_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.from_uid);
    if (value.ack_val != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.ack_val);
    // Unknown fields always come after the known ones, whatever position they had in the input.
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupAddMemberAckNotify decode(ProtoReader reader) throws IOException {
    CGroupAddMemberAckNotifyBuilder builder = new CGroupAddMemberAckNotifyBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.from_uid = ProtoAdapter.UINT64.decode(reader); break;
        // ack_val is read into an Integer, so a value over Integer.MAX_VALUE appears negative in
        // Java, and a repeated tag 3 keeps the last value.
        case 3: builder.ack_val = ProtoAdapter.UINT32.decode(reader); break;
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

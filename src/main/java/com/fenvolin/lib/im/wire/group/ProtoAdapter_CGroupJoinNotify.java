/*
 * Converts CGroupJoinNotify to and from protobuf bytes. gid, join_uid and msgid are unsigned
 * 64-bit varints under tags 1, 2 and 5, and note and session are strings under tags 3 and 4. Null
 * fields are skipped and unknown fields are kept. encodedSize and encode must agree field for
 * field, because the size becomes the length prefix when this message is nested. Decoding fills a
 * CGroupJoinNotifyBuilder.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupJoinNotify}: encodes and decodes its fields by their tags.
 */
final class ProtoAdapter_CGroupJoinNotify extends ProtoAdapter<CGroupJoinNotify> {
  ProtoAdapter_CGroupJoinNotify() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupJoinNotify.class);
  }

  @Override
  public int encodedSize(CGroupJoinNotify value) {
    // A string costs key + length + UTF-8 bytes: note = "hi" gives 1 + 1 + 2 = 4. An empty string
    // still costs 2 bytes and is written, unlike null.
    return (value.gid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid) : 0)
        + (value.join_uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.join_uid) : 0)
        + (value.note != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.note) : 0)
        + (value.session != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.session) : 0)
        + (value.msgid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.msgid) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupJoinNotify value) throws IOException {
    if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
    if (value.join_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.join_uid);
    if (value.note != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.note);
    if (value.session != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.session);
    if (value.msgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.msgid);
    // Unknown fields go last as raw bytes that already carry their own tags, so they survive a
    // decode-encode round trip.
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupJoinNotify decode(ProtoReader reader) throws IOException {
    CGroupJoinNotifyBuilder builder = new CGroupJoinNotifyBuilder();
    long token = reader.beginMessage();
    // A later copy of the same tag overwrites the earlier one, and absent tags stay null in the
    // built message.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.join_uid = ProtoAdapter.UINT64.decode(reader); break;
        case 3: builder.note = ProtoAdapter.STRING.decode(reader); break;
        case 4: builder.session = ProtoAdapter.STRING.decode(reader); break;
        case 5: builder.msgid = ProtoAdapter.UINT64.decode(reader); break;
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

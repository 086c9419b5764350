/*
 * Encodes and decodes CUserKickoutNotify: an optional KickoutReason enum under tag 1 and an
 * optional unsigned 32-bit from_source_type under tag 2. Enum values that KickoutReason does not
 * define are not lost. They are moved into unknown fields under the same tag, and encode writes
 * them back.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CUserKickoutNotify}: encodes and decodes its fields by their tags.
 */
final class CUserKickoutNotifyAdapter extends ProtoAdapter<CUserKickoutNotify> {
  CUserKickoutNotifyAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CUserKickoutNotify.class);
  }

  @Override
  public int encodedSize(CUserKickoutNotify value) {
    // An enum is sent as a varint of its value, so KickoutReason.ADAPTER sizes it. A null field
    // adds nothing.
    return (value.reason != null ? com.fenvolin.lib.im.wire.user.KickoutReason.ADAPTER.encodedSizeWithTag(1, value.reason) : 0)
        + (value.from_source_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.from_source_type) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CUserKickoutNotify value) throws IOException {
    if (value.reason != null) com.fenvolin.lib.im.wire.user.KickoutReason.ADAPTER.encodeWithTag(writer, 1, value.reason);
    if (value.from_source_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.from_source_type);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CUserKickoutNotify decode(ProtoReader reader) throws IOException {
    CUserKickoutNotifyBuilder builder = new CUserKickoutNotifyBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: {
          // The enum adapter throws EnumConstantNotFoundException when the varint has no matching
          // constant. In that case reason keeps whatever it held before, which is null if tag 1
          // has not appeared yet.
          try {
            builder.reason = com.fenvolin.lib.im.wire.user.KickoutReason.ADAPTER.decode(reader);
          } catch (ProtoAdapter.EnumConstantNotFoundException e) {
            // The unmatched number is stored as a tag-1 varint unknown field. For example, an
            // undefined value 42 is written back as tag 1 with varint 42 on the next encode.
            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          }
          break;
        }
        // UINT32 goes into a signed Integer, so values above Integer.MAX_VALUE read as negative
        // numbers with the same bits.
        case 2: builder.from_source_type = ProtoAdapter.UINT32.decode(reader); break;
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

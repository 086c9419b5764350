/*
 * Converts CFieldInfo to and from protobuf bytes: field is tag 1 (an unsigned 32-bit varint) and
 * value is tag 2 (a string). Null fields are skipped, and unknown tags are kept and appended last.
 * Decoding fills a CFieldInfoBuilder, and encodedSize must match encode because it is used as the
 * length prefix when a CFieldInfo is nested.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CFieldInfo}: encodes and decodes its fields by their tags.
 */
final class CFieldInfoAdapter extends ProtoAdapter<CFieldInfo> {
  CFieldInfoAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CFieldInfo.class);
  }

  @Override
  public int encodedSize(CFieldInfo value) {
    // Worked case: field = 3 and value = "abc" give 2 + (1 + 1 + 3) = 7 bytes, plus any unknown
    // bytes.
    return (value.field != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.field) : 0)
        + (value.value != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.value) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CFieldInfo value) throws IOException {
    if (value.field != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.field);
    if (value.value != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CFieldInfo decode(ProtoReader reader) throws IOException {
    CFieldInfoBuilder builder = new CFieldInfoBuilder();
    long token = reader.beginMessage();
    // A repeated tag keeps its last value, and a tag that never appears leaves the field null.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.field = ProtoAdapter.UINT32.decode(reader); break;
        case 2: builder.value = ProtoAdapter.STRING.decode(reader); break;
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

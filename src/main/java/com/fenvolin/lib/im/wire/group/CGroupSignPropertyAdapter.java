/*
 * Converts CGroupSignProperty to and from protobuf bytes, with official as tag 1 (an unsigned
 * 32-bit varint) and any unknown fields kept as they were read. encodedSize must count exactly the
 * bytes encode writes, because an enclosing message writes that count as this message's length
 * prefix. Decode collects the values in a CGroupSignPropertyBuilder and builds the message at the
 * end.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupSignProperty}: encodes and decodes its fields by their tags.
 */
final class CGroupSignPropertyAdapter extends ProtoAdapter<CGroupSignProperty> {
  CGroupSignPropertyAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupSignProperty.class);
  }

  @Override
  public int encodedSize(CGroupSignProperty value) {
    // A null official adds nothing. official = 1 costs one key byte plus one varint byte, 2 bytes
    // in all.
    return (value.official != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.official) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupSignProperty value) throws IOException {
    if (value.official != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.official);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupSignProperty decode(ProtoReader reader) throws IOException {
    CGroupSignPropertyBuilder builder = new CGroupSignPropertyBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // A repeated tag 1 overwrites the earlier value, and a missing one leaves official null.
        case 1: builder.official = ProtoAdapter.UINT32.decode(reader); break;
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

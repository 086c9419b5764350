/*
 * Encodes and decodes a message with list_id (uint64, tag 1), title (string, tag 2) and total
 * (uint32, tag 3), each optional. encodedSize adds up exactly what encode writes, field by field,
 * and then the unknown bytes. decode collects the values into a CGroupRecommendListInfoBuilder and
 * builds at the end, keeping tags it does not recognise.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupRecommendListInfo}: encodes and decodes its fields by their tags.
 */
final class CGroupRecommendListInfoAdapter extends ProtoAdapter<CGroupRecommendListInfo> {
  CGroupRecommendListInfoAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupRecommendListInfo.class);
  }

  @Override
  public int encodedSize(CGroupRecommendListInfo value) {
    // title is sized as its key, a varint length and its UTF-8 bytes, so a title of "abc" costs 1
    // + 1 + 3 = 5 bytes.
    return (value.list_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.list_id) : 0)
        + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
        + (value.total != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.total) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupRecommendListInfo value) throws IOException {
    if (value.list_id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.list_id);
    if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
    if (value.total != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.total);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupRecommendListInfo decode(ProtoReader reader) throws IOException {
    CGroupRecommendListInfoBuilder builder = new CGroupRecommendListInfoBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.list_id = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.title = ProtoAdapter.STRING.decode(reader); break;
        // total comes back as a Java Integer, so a uint32 above 2147483647 shows up as negative.
        case 3: builder.total = ProtoAdapter.UINT32.decode(reader); break;
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }
    // Closing with the same token ends this message's scope. This call must follow the loop.
    reader.endMessage(token);
    return builder.build();
  }
}

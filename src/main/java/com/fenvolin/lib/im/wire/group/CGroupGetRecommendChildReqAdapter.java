/*
 * Converts a request for recommended child groups between wire bytes and the message object. Five
 * optional fields sit at tags 1 to 5: an unsigned 64-bit list_id, two doubles for latitude and
 * longitude, and two int32 values, limit and page. encodedSize and encode must visit the same
 * fields in the same order, and decode fills the builder field by field before calling build.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupGetRecommendChildReq}: encodes and decodes its fields by their tags.
 */
final class CGroupGetRecommendChildReqAdapter extends ProtoAdapter<CGroupGetRecommendChildReq> {
  CGroupGetRecommendChildReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupGetRecommendChildReq.class);
  }

  @Override
  public int encodedSize(CGroupGetRecommendChildReq value) {
    // Each double is fixed-width, so a set latitude costs 9 bytes (one key byte plus eight data
    // bytes) whatever its value. A negative limit or page takes ten varint bytes plus the key
    // byte, because int32 is sign-extended to 64 bits.
    return (value.list_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.list_id) : 0)
        + (value.latitude != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.latitude) : 0)
        + (value.longitude != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(3, value.longitude) : 0)
        + (value.limit != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.limit) : 0)
        + (value.page != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.page) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupGetRecommendChildReq value) throws IOException {
    if (value.list_id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.list_id);
    if (value.latitude != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.latitude);
    if (value.longitude != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.longitude);
    if (value.limit != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.limit);
    if (value.page != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.page);
    // Unknown fields go last, after the known ones in tag order.
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupGetRecommendChildReq decode(ProtoReader reader) throws IOException {
    CGroupGetRecommendChildReqBuilder builder = new CGroupGetRecommendChildReqBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // If a tag repeats in the input, the later value replaces the earlier one in the builder.
        case 1: builder.list_id = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.latitude = ProtoAdapter.DOUBLE.decode(reader); break;
        case 3: builder.longitude = ProtoAdapter.DOUBLE.decode(reader); break;
        case 4: builder.limit = ProtoAdapter.INT32.decode(reader); break;
        case 5: builder.page = ProtoAdapter.INT32.decode(reader); break;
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

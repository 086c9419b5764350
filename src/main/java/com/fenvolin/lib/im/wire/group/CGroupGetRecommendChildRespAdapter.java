/*
 * Converts the response that lists recommended child groups, a repeated group-detail field under
 * tag 1, between wire bytes and the message object. Each group is encoded through the group-detail
 * adapter as a nested length-delimited record. Decoding appends one group per tag-1 record in the
 * order read, so duplicates are kept.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupGetRecommendChildResp}: encodes and decodes its fields by their tags.
 */
final class CGroupGetRecommendChildRespAdapter extends ProtoAdapter<CGroupGetRecommendChildResp> {
  CGroupGetRecommendChildRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupGetRecommendChildResp.class);
  }

  @Override
  public int encodedSize(CGroupGetRecommendChildResp value) {
    // The size sums every group's encoded size together with its tag and length prefix; an empty
    // list adds nothing.
    return com.fenvolin.lib.im.wire.group.CGroupInfoDetail.ADAPTER.asRepeated().encodedSizeWithTag(1, value.group_infos)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupGetRecommendChildResp value) throws IOException {
    com.fenvolin.lib.im.wire.group.CGroupInfoDetail.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.group_infos);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupGetRecommendChildResp decode(ProtoReader reader) throws IOException {
    CGroupGetRecommendChildRespBuilder builder = new CGroupGetRecommendChildRespBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.group_infos.add(com.fenvolin.lib.im.wire.group.CGroupInfoDetail.ADAPTER.decode(reader)); break;
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          // Tags other than 1 are read by their wire type and stored as unknown fields, so a
          // re-encode keeps them.
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }
    reader.endMessage(token);
    return builder.build();
  }
}

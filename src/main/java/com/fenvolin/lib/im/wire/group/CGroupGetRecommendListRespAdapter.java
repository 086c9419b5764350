/*
 * Converts the recommend-list response, a repeated list of recommend-list entries under tag 1,
 * between wire bytes and the message object. encode writes every entry with tag 1 through that
 * entry type's adapter and then appends the unknown bytes. decode reverses this, appending entries
 * in read order and preserving tags it does not recognise.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupGetRecommendListResp}: encodes and decodes its fields by their tags.
 */
final class CGroupGetRecommendListRespAdapter extends ProtoAdapter<CGroupGetRecommendListResp> {
  CGroupGetRecommendListRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupGetRecommendListResp.class);
  }

  @Override
  public int encodedSize(CGroupGetRecommendListResp value) {
    // Must agree with encode: both use the same repeated adapter and tag, and an empty list counts
    // for zero bytes.
    return com.fenvolin.lib.im.wire.group.CGroupRecommendListInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.recommend_list)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupGetRecommendListResp value) throws IOException {
    com.fenvolin.lib.im.wire.group.CGroupRecommendListInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.recommend_list);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupGetRecommendListResp decode(ProtoReader reader) throws IOException {
    CGroupGetRecommendListRespBuilder builder = new CGroupGetRecommendListRespBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.recommend_list.add(com.fenvolin.lib.im.wire.group.CGroupRecommendListInfo.ADAPTER.decode(reader)); break;
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }
    // After nextTag reports -1, endMessage with the token from beginMessage closes the nested
    // scope.
    reader.endMessage(token);
    return builder.build();
  }
}

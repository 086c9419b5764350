/*
 * Converts CUserRouterUidReq to and from protobuf bytes. seller_id (tag 1) and buyer_id (tag 2)
 * are strings and user_id (tag 3) is a uint64. Each is written only when non-null and left null
 * after decoding when its tag is absent. Unknown tags are kept on decode and written back last by
 * encode. encodedSize adds the same parts in the same way, so the length prefix matches.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CUserRouterUidReq}: encodes and decodes its fields by their tags.
 */
final class CUserRouterUidReqAdapter extends ProtoAdapter<CUserRouterUidReq> {
  CUserRouterUidReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CUserRouterUidReq.class);
  }

  @Override
  public int encodedSize(CUserRouterUidReq value) {
    // Absent fields cost nothing. With only user_id 1 set, the size is the key byte plus one
    // varint byte, 2, plus any unknown bytes.
    return (value.seller_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.seller_id) : 0)
        + (value.buyer_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.buyer_id) : 0)
        + (value.user_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.user_id) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CUserRouterUidReq value) throws IOException {
    if (value.seller_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.seller_id);
    if (value.buyer_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.buyer_id);
    if (value.user_id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.user_id);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CUserRouterUidReq decode(ProtoReader reader) throws IOException {
    CUserRouterUidReqBuilder builder = new CUserRouterUidReqBuilder();
    long token = reader.beginMessage();
    // A tag seen twice keeps its last value, since each case assigns rather than merges.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.seller_id = ProtoAdapter.STRING.decode(reader); break;
        case 2: builder.buyer_id = ProtoAdapter.STRING.decode(reader); break;
        case 3: builder.user_id = ProtoAdapter.UINT64.decode(reader); break;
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

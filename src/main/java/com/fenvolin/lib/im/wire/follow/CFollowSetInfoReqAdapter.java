/*
 * Reads and writes CFollowSetInfoReq, which wraps at most one nested CFollowInfo under tag 1 and
 * delegates that entry's bytes to CFollowInfo.ADAPTER. When follow_info is null, the message
 * carries only its unknown fields and can encode to zero bytes. decode builds through
 * CFollowSetInfoReqBuilder.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CFollowSetInfoReq}: encodes and decodes its fields by their tags.
 */
final class CFollowSetInfoReqAdapter extends ProtoAdapter<CFollowSetInfoReq> {
  CFollowSetInfoReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CFollowSetInfoReq.class);
  }

  @Override
  public int encodedSize(CFollowSetInfoReq value) {
    // The nested size includes the key byte and the length prefix that go in front of
    // CFollowInfo's own encoded size.
    return (value.follow_info != null ? com.fenvolin.lib.im.wire.follow.CFollowInfo.ADAPTER.encodedSizeWithTag(1, value.follow_info) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CFollowSetInfoReq value) throws IOException {
    if (value.follow_info != null) com.fenvolin.lib.im.wire.follow.CFollowInfo.ADAPTER.encodeWithTag(writer, 1, value.follow_info);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CFollowSetInfoReq decode(ProtoReader reader) throws IOException {
    CFollowSetInfoReqBuilder builder = new CFollowSetInfoReqBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // A second tag-1 entry replaces the first one outright; the two are not merged field by
        // field.
        case 1: builder.follow_info = com.fenvolin.lib.im.wire.follow.CFollowInfo.ADAPTER.decode(reader); break;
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

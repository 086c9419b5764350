/*
 * Converts CFollowAddReq to and from protobuf bytes; its one field, add_uid, travels as an
 * unsigned 64-bit varint under tag 1. A null add_uid adds nothing to size or output, and decode
 * keeps unrecognized tags so encode can emit them again after add_uid.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CFollowAddReq}: encodes and decodes its fields by their tags.
 */
final class CFollowAddReqAdapter extends ProtoAdapter<CFollowAddReq> {
  CFollowAddReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CFollowAddReq.class);
  }

  @Override
  public int encodedSize(CFollowAddReq value) {
    // E.g. add_uid 1 takes 2 bytes, while Long.MAX_VALUE takes 10: one key byte and a nine-byte
    // varint.
    return (value.add_uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.add_uid) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CFollowAddReq value) throws IOException {
    if (value.add_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.add_uid);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CFollowAddReq decode(ProtoReader reader) throws IOException {
    CFollowAddReqBuilder builder = new CFollowAddReqBuilder();
    long token = reader.beginMessage();
    // Loops until nextTag returns -1; a repeated tag 1 leaves the last value.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.add_uid = ProtoAdapter.UINT64.decode(reader); break;
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }
    // Pairs with the token from beginMessage to end this message's scope.
    reader.endMessage(token);
    return builder.build();
  }
}

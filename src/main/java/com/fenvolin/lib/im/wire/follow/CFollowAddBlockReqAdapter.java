/*
 * Encodes and decodes CFollowAddBlockReq, a message with one unsigned 64-bit varint, block_uid,
 * under tag 1. A null block_uid is not written, so such a request encodes to its unknown fields
 * alone, and decode leaves block_uid null unless tag 1 appears.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CFollowAddBlockReq}: encodes and decodes its fields by their tags.
 */
final class CFollowAddBlockReqAdapter extends ProtoAdapter<CFollowAddBlockReq> {
  CFollowAddBlockReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CFollowAddBlockReq.class);
  }

  @Override
  public int encodedSize(CFollowAddBlockReq value) {
    // A block_uid of 0 is not null and still costs 2 bytes: one for the key and one for the
    // varint.
    return (value.block_uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.block_uid) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CFollowAddBlockReq value) throws IOException {
    if (value.block_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.block_uid);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CFollowAddBlockReq decode(ProtoReader reader) throws IOException {
    CFollowAddBlockReqBuilder builder = new CFollowAddBlockReqBuilder();
    long token = reader.beginMessage();
    // Each pass reads one field until nextTag reports -1; a second tag 1 overwrites the first.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.block_uid = ProtoAdapter.UINT64.decode(reader); break;
        // Any other tag is kept as an unknown field.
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

/*
 * Converts CBlockInfo messages to and from protobuf bytes, with block_uid as an unsigned 64-bit
 * varint under tag 1 and block_name as a string under tag 2. A null field is skipped by both
 * encodedSize and encode, so it costs no bytes, and unknown-field bytes are always written last;
 * decode fills a CBlockInfoBuilder and keeps unrecognized tags so they survive a re-encode.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CBlockInfo}: encodes and decodes its fields by their tags.
 */
final class CBlockInfoAdapter extends ProtoAdapter<CBlockInfo> {
  CBlockInfoAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CBlockInfo.class);
  }

  @Override
  public int encodedSize(CBlockInfo value) {
    // Must equal what encode writes; e.g. block_uid 300 (key 1 byte, varint 2) and block_name
    // "abc" (key 1, length 1, text 3) give 3 + 5 = 8 bytes plus unknowns.
    return (value.block_uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.block_uid) : 0)
        + (value.block_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.block_name) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CBlockInfo value) throws IOException {
    if (value.block_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.block_uid);
    if (value.block_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.block_name);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CBlockInfo decode(ProtoReader reader) throws IOException {
    CBlockInfoBuilder builder = new CBlockInfoBuilder();
    long token = reader.beginMessage();
    // nextTag returns -1 at the end of this message; a tag seen twice overwrites the earlier
    // value, so the last one wins.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.block_uid = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.block_name = ProtoAdapter.STRING.decode(reader); break;
        // The wire type is peeked so the unknown value can be consumed and stored rather than
        // dropped.
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }
    // Closes the scope opened by beginMessage, returning the reader to the enclosing message's
    // limit.
    reader.endMessage(token);
    return builder.build();
  }
}

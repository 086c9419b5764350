/*
 * Serializes and parses CFollowGetListReq, whose two optional unsigned 32-bit fields sit at tags 1
 * and 2. A null field is left out of both the size and the output. decode reads tag by tag into a
 * CFollowGetListReqBuilder until the message ends, then builds the message.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CFollowGetListReq}: encodes and decodes its fields by their tags.
 */
final class CFollowGetListReqAdapter extends ProtoAdapter<CFollowGetListReq> {
  CFollowGetListReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CFollowGetListReq.class);
  }

  @Override
  public int encodedSize(CFollowGetListReq value) {
    // Example: limit 300 and page 1 give 1 key byte plus 2 varint bytes, then 1 plus 1, for 5
    // bytes before unknown fields. An explicit 0 still costs 2 bytes, because only null is
    // skipped.
    return (value.limit != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.limit) : 0)
        + (value.page != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.page) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CFollowGetListReq value) throws IOException {
    if (value.limit != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.limit);
    if (value.page != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.page);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CFollowGetListReq decode(ProtoReader reader) throws IOException {
    CFollowGetListReqBuilder builder = new CFollowGetListReqBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // UINT32 arrives as a Java Integer, so a value above Integer.MAX_VALUE reads back
        // negative; 4294967295 reads as -1. If the tag repeats, the later value overwrites the
        // earlier one.
        case 1: builder.limit = ProtoAdapter.UINT32.decode(reader); break;
        case 2: builder.page = ProtoAdapter.UINT32.decode(reader); break;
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

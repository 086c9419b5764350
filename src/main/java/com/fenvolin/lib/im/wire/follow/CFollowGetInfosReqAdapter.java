/*
 * Encodes and decodes CFollowGetInfosReq, a list of unsigned 64-bit uids under tag 1. Each uid is
 * written as its own tag-1 varint entry, and decode appends one uid per tag-1 entry to the
 * builder's list in the order read. Other tags are kept as unknown fields and written after the
 * list.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CFollowGetInfosReq}: encodes and decodes its fields by their tags.
 */
final class CFollowGetInfosReqAdapter extends ProtoAdapter<CFollowGetInfosReq> {
  CFollowGetInfosReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CFollowGetInfosReq.class);
  }

  @Override
  public int encodedSize(CFollowGetInfosReq value) {
    // Each element costs a key byte plus its varint, e.g. uids 1 and 300 give 2 + 3 = 5 bytes; an
    // empty list gives 0.
    return ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(1, value.uids)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CFollowGetInfosReq value) throws IOException {
    ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 1, value.uids);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CFollowGetInfosReq decode(ProtoReader reader) throws IOException {
    CFollowGetInfosReqBuilder builder = new CFollowGetInfosReqBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // Adds to the list instead of assigning, so duplicate uids are all kept.
        case 1: builder.uids.add(ProtoAdapter.UINT64.decode(reader)); break;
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

/*
 * Encodes and decodes CFollowGetInfoGroupReq, with uid under tag 1 and gid under tag 2, both
 * unsigned 64-bit varints. The two fields are independent: either may be null and is then left out
 * of both encodedSize and encode. decode collects tags in any order into a
 * CFollowGetInfoGroupReqBuilder and keeps unknown ones to be written after gid.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CFollowGetInfoGroupReq}: encodes and decodes its fields by their tags.
 */
final class CFollowGetInfoGroupReqAdapter extends ProtoAdapter<CFollowGetInfoGroupReq> {
  CFollowGetInfoGroupReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CFollowGetInfoGroupReq.class);
  }

  @Override
  public int encodedSize(CFollowGetInfoGroupReq value) {
    // For example uid 10 and gid 20 take 2 bytes each, so the size is 4 plus unknown bytes.
    return (value.uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid) : 0)
        + (value.gid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.gid) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CFollowGetInfoGroupReq value) throws IOException {
    if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
    if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.gid);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CFollowGetInfoGroupReq decode(ProtoReader reader) throws IOException {
    CFollowGetInfoGroupReqBuilder builder = new CFollowGetInfoGroupReqBuilder();
    long token = reader.beginMessage();
    // A repeated tag replaces the value set before.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.uid = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }
    // Returns the reader to the enclosing message's bounds.
    reader.endMessage(token);
    return builder.build();
  }
}

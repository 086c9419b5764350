/*
 * Encodes and decodes CGroupAddMemberReq, a pair of optional unsigned 64-bit fields: gid at tag 1
 * and add_uid at tag 2. Unlike in CGroupAddMemberbgReq, add_uid holds a single value here, so a
 * repeated tag 2 keeps only the last one. Fields left null are neither counted nor written.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupAddMemberReq}: encodes and decodes its fields by their tags.
 */
final class CGroupAddMemberReqAdapter extends ProtoAdapter<CGroupAddMemberReq> {
  CGroupAddMemberReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupAddMemberReq.class);
  }

  @Override
  public int encodedSize(CGroupAddMemberReq value) {
    // Example: gid 1 and add_uid 128 give 2 + 3 = 5 bytes, because 128 is the smallest value that
    // needs a second varint byte.
    return (value.gid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid) : 0)
        + (value.add_uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.add_uid) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupAddMemberReq value) throws IOException {
    if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
    if (value.add_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.add_uid);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupAddMemberReq decode(ProtoReader reader) throws IOException {
    CGroupAddMemberReqBuilder builder = new CGroupAddMemberReqBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
        // A UINT64 value above Long.MAX_VALUE is stored as a negative Long.
        case 2: builder.add_uid = ProtoAdapter.UINT64.decode(reader); break;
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

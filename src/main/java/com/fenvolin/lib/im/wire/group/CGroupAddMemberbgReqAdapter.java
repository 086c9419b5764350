/*
 * Serializes CGroupAddMemberbgReq: an optional unsigned 64-bit gid at tag 1, a list of unsigned
 * 64-bit add_uid values at tag 2, and an optional unsigned 32-bit join_type at tag 3. The list is
 * written element by element, each with its own tag, and is read back by appending one value for
 * each tag-2 occurrence.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupAddMemberbgReq}: encodes and decodes its fields by their tags.
 */
final class CGroupAddMemberbgReqAdapter extends ProtoAdapter<CGroupAddMemberbgReq> {
  CGroupAddMemberbgReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupAddMemberbgReq.class);
  }

  @Override
  public int encodedSize(CGroupAddMemberbgReq value) {
    // The list term has no null check, so add_uid must be a list; an empty list adds 0. Example:
    // add_uid [1, 2] costs 2 + 2 = 4 bytes.
    return (value.gid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid) : 0)
        + ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(2, value.add_uid)
        + (value.join_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.join_type) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupAddMemberbgReq value) throws IOException {
    if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
    ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 2, value.add_uid);
    if (value.join_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.join_type);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupAddMemberbgReq decode(ProtoReader reader) throws IOException {
    CGroupAddMemberbgReqBuilder builder = new CGroupAddMemberbgReqBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
        // Values are appended in wire order, so duplicate uids are kept as separate entries.
        case 2: builder.add_uid.add(ProtoAdapter.UINT64.decode(reader)); break;
        case 3: builder.join_type = ProtoAdapter.UINT32.decode(reader); break;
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

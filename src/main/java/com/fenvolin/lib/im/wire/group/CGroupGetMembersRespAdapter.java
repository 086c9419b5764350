/*
 * Converts CGroupGetMembersResp to and from protobuf bytes, delegating each member entry to
 * CGroupMemberInfo.ADAPTER. The repeated field at tag 1 is written as one tagged, length-prefixed
 * record per member. Decoding appends the records back in the order they arrive.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupGetMembersResp}: encodes and decodes its fields by their tags.
 */
final class CGroupGetMembersRespAdapter extends ProtoAdapter<CGroupGetMembersResp> {
  CGroupGetMembersRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupGetMembersResp.class);
  }

  @Override
  public int encodedSize(CGroupGetMembersResp value) {
    // The repeated adapter sums a key, a length prefix and the body for each element. An empty
    // list adds nothing, so an empty response with no unknown fields is zero bytes.
    return com.fenvolin.lib.im.wire.group.CGroupMemberInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.group_member_infos)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupGetMembersResp value) throws IOException {
    com.fenvolin.lib.im.wire.group.CGroupMemberInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.group_member_infos);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupGetMembersResp decode(ProtoReader reader) throws IOException {
    CGroupGetMembersRespBuilder builder = new CGroupGetMembersRespBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // Each tag-1 record decodes a single member and appends it, so duplicates are kept and the
        // list order follows the input order.
        case 1: builder.group_member_infos.add(com.fenvolin.lib.im.wire.group.CGroupMemberInfo.ADAPTER.decode(reader)); break;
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

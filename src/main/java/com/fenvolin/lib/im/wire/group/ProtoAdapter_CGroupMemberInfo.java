/*
 * Converts CGroupMemberInfo to and from protobuf bytes: member_uid (tag 1) and silenced (tag 4)
 * are unsigned 64-bit varints, member_type (tag 2) is an unsigned 32-bit varint, and nickname (tag
 * 3) is a string. Null fields add no bytes. Unknown tags are kept and written after the known
 * ones. Decoding fills a CGroupMemberInfoBuilder, and encodedSize must stay in step with encode
 * because it sizes the nested length prefix.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupMemberInfo}: encodes and decodes its fields by their tags.
 */
final class ProtoAdapter_CGroupMemberInfo extends ProtoAdapter<CGroupMemberInfo> {
  ProtoAdapter_CGroupMemberInfo() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupMemberInfo.class);
  }

  @Override
  public int encodedSize(CGroupMemberInfo value) {
    // Worked case: member_uid = 5, member_type = 1, nickname = "ab" and silenced null give 2 + 2 +
    // 4 = 8 bytes, plus any unknown bytes.
    return (value.member_uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.member_uid) : 0)
        + (value.member_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.member_type) : 0)
        + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
        + (value.silenced != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.silenced) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupMemberInfo value) throws IOException {
    if (value.member_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.member_uid);
    if (value.member_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.member_type);
    if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
    // silenced is written with the 64-bit adapter while member_type uses the 32-bit one. Each
    // field's adapter must match between size, encode and decode.
    if (value.silenced != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.silenced);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupMemberInfo decode(ProtoReader reader) throws IOException {
    CGroupMemberInfoBuilder builder = new CGroupMemberInfoBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.member_uid = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.member_type = ProtoAdapter.UINT32.decode(reader); break;
        case 3: builder.nickname = ProtoAdapter.STRING.decode(reader); break;
        // A repeated tag overwrites the earlier value, and absent tags leave the builder field
        // null.
        case 4: builder.silenced = ProtoAdapter.UINT64.decode(reader); break;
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

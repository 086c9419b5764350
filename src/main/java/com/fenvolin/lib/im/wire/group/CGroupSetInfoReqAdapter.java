/*
 * Maps a request with seven optional fields to protobuf and back: gid (uint64), name, notes and
 * headimg (strings), and join_type, disturb and mod_public (uint32), under tags 1 to 7 in that
 * order. encodedSize and encode list the fields in the same order with the same tags and adapters.
 * Adding a field means changing both of them, decode and CGroupSetInfoReqBuilder, or sizes and
 * bytes stop agreeing. A sender can leave any field null to omit it, and on decode an absent tag
 * leaves that field null.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupSetInfoReq}: encodes and decodes its fields by their tags.
 */
final class CGroupSetInfoReqAdapter extends ProtoAdapter<CGroupSetInfoReq> {
  CGroupSetInfoReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupSetInfoReq.class);
  }

  @Override
  public int encodedSize(CGroupSetInfoReq value) {
    // For example, with only gid 5 and name "ab" set: gid costs 1 + 1 and name costs 1 + 1 + 2,
    // for 6 bytes in all, plus any unknown bytes.
    return (value.gid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid) : 0)
        + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
        + (value.notes != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.notes) : 0)
        + (value.headimg != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.headimg) : 0)
        + (value.join_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.join_type) : 0)
        + (value.disturb != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.disturb) : 0)
        + (value.mod_public != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.mod_public) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupSetInfoReq value) throws IOException {
    // Fields go out in tag order, and the unknown bytes go last.
    if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
    if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
    if (value.notes != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.notes);
    if (value.headimg != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.headimg);
    if (value.join_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.join_type);
    if (value.disturb != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.disturb);
    if (value.mod_public != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.mod_public);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupSetInfoReq decode(ProtoReader reader) throws IOException {
    CGroupSetInfoReqBuilder builder = new CGroupSetInfoReqBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.name = ProtoAdapter.STRING.decode(reader); break;
        case 3: builder.notes = ProtoAdapter.STRING.decode(reader); break;
        case 4: builder.headimg = ProtoAdapter.STRING.decode(reader); break;
        // The uint32 fields decode to Integer, so values above 2147483647 turn negative in Java.
        case 5: builder.join_type = ProtoAdapter.UINT32.decode(reader); break;
        case 6: builder.disturb = ProtoAdapter.UINT32.decode(reader); break;
        case 7: builder.mod_public = ProtoAdapter.UINT32.decode(reader); break;
        // Tags other than 1 to 7 land here and are kept with their wire type.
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

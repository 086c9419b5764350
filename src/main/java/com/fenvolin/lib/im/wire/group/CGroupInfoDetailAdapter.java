/*
 * Converts CGroupInfoDetail between wire bytes and the message object for the twelve tags 1 to 12.
 * encodedSize and encode each go through the fields in tag order and must stay in step, because
 * the length prefix written before a nested record comes from encodedSize. decode loops over tags,
 * puts each known value into a CGroupInfoDetailBuilder and builds the message when the tags run
 * out. Unknown tags survive a decode and re-encode round trip through the unknown-field bytes.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupInfoDetail}: encodes and decodes its fields by their tags.
 */
final class CGroupInfoDetailAdapter extends ProtoAdapter<CGroupInfoDetail> {
  CGroupInfoDetailAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupInfoDetail.class);
  }

  @Override
  public int encodedSize(CGroupInfoDetail value) {
    // A string costs a key byte, a varint length and its UTF-8 bytes, so name "abc" takes 1 + 1 +
    // 3 = 5 bytes; null fields add 0.
    return (value.gid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid) : 0)
        + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
        + (value.notes != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.notes) : 0)
        + (value.headimg != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.headimg) : 0)
        + (value.join_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.join_type) : 0)
        + (value.owner_uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.owner_uid) : 0)
        + (value.distance != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.distance) : 0)
        + (value.maxmember != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.maxmember) : 0)
        + (value.share_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.share_url) : 0)
        + (value.sign_property != null ? com.fenvolin.lib.im.wire.group.CGroupSignProperty.ADAPTER.encodedSizeWithTag(10, value.sign_property) : 0)
        + (value.disturb != null ? ProtoAdapter.UINT32.encodedSizeWithTag(11, value.disturb) : 0)
        + (value.member_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(12, value.member_type) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupInfoDetail value) throws IOException {
    if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
    if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
    if (value.notes != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.notes);
    if (value.headimg != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.headimg);
    if (value.join_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.join_type);
    if (value.owner_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.owner_uid);
    if (value.distance != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.distance);
    if (value.maxmember != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.maxmember);
    if (value.share_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.share_url);
    if (value.sign_property != null) com.fenvolin.lib.im.wire.group.CGroupSignProperty.ADAPTER.encodeWithTag(writer, 10, value.sign_property);
    if (value.disturb != null) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.disturb);
    if (value.member_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.member_type);
    // Unknown bytes are appended after the known fields, so on re-encode their position relative
    // to known tags is not kept.
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupInfoDetail decode(ProtoReader reader) throws IOException {
    CGroupInfoDetailBuilder builder = new CGroupInfoDetailBuilder();
    long token = reader.beginMessage();
    // nextTag returns -1 at the end of the bytes bounded by beginMessage; a tag seen twice leaves
    // the later value in the builder.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.name = ProtoAdapter.STRING.decode(reader); break;
        case 3: builder.notes = ProtoAdapter.STRING.decode(reader); break;
        case 4: builder.headimg = ProtoAdapter.STRING.decode(reader); break;
        // UINT32 decode yields a Java int, so values above 2147483647 come back negative.
        case 5: builder.join_type = ProtoAdapter.UINT32.decode(reader); break;
        case 6: builder.owner_uid = ProtoAdapter.UINT64.decode(reader); break;
        case 7: builder.distance = ProtoAdapter.UINT32.decode(reader); break;
        case 8: builder.maxmember = ProtoAdapter.UINT32.decode(reader); break;
        case 9: builder.share_url = ProtoAdapter.STRING.decode(reader); break;
        case 10: builder.sign_property = com.fenvolin.lib.im.wire.group.CGroupSignProperty.ADAPTER.decode(reader); break;
        case 11: builder.disturb = ProtoAdapter.UINT32.decode(reader); break;
        case 12: builder.member_type = ProtoAdapter.UINT32.decode(reader); break;
        // Any other tag is read by its wire type and stored raw in the builder, so fields this
        // adapter does not know are not lost and are written again by encode.
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }
    // endMessage must receive the token from beginMessage to close this record's scope before
    // building.
    reader.endMessage(token);
    // Absent fields stay null in the built message.
    return builder.build();
  }
}

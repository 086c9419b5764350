/*
 * Converts CGroupMsgContent to and from protobuf bytes. Its eight declared fields use tags 1 to 8:
 * from_uid, gid, time and msgid are unsigned 64-bit varints, msg_data and detail are strings, and
 * msg_media_type and all_flag are unsigned 32-bit varints. Null fields add no bytes, and tags
 * outside 1 to 8 are kept and re-emitted after the known fields. decode fills a
 * CGroupMsgContentBuilder, and encodedSize must agree exactly with encode because it becomes the
 * length prefix when the message is nested.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupMsgContent}: encodes and decodes its fields by their tags.
 */
final class ProtoAdapter_CGroupMsgContent extends ProtoAdapter<CGroupMsgContent> {
  ProtoAdapter_CGroupMsgContent() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupMsgContent.class);
  }

  @Override
  public int encodedSize(CGroupMsgContent value) {
    // Worked case: from_uid = 1, gid = 2 and msg_data = "hi", with the rest null, give 2 + 2 + 4 =
    // 8 bytes. A long msg_data needs more than one length byte once it passes 127 bytes.
    return (value.from_uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.from_uid) : 0)
        + (value.gid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.gid) : 0)
        + (value.time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.time) : 0)
        + (value.msgid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.msgid) : 0)
        + (value.msg_data != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.msg_data) : 0)
        + (value.msg_media_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.msg_media_type) : 0)
        + (value.detail != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.detail) : 0)
        + (value.all_flag != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.all_flag) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupMsgContent value) throws IOException {
    if (value.from_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.from_uid);
    if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.gid);
    if (value.time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.time);
    if (value.msgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.msgid);
    if (value.msg_data != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.msg_data);
    if (value.msg_media_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.msg_media_type);
    if (value.detail != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.detail);
    if (value.all_flag != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.all_flag);
    // Unknown fields are written last as raw bytes with their own keys, so fields this adapter
    // does not know survive a round trip.
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupMsgContent decode(ProtoReader reader) throws IOException {
    CGroupMsgContentBuilder builder = new CGroupMsgContentBuilder();
    long token = reader.beginMessage();
    // Fields may come in any order, and a repeated tag keeps its last value.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.from_uid = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
        case 3: builder.time = ProtoAdapter.UINT64.decode(reader); break;
        case 4: builder.msgid = ProtoAdapter.UINT64.decode(reader); break;
        case 5: builder.msg_data = ProtoAdapter.STRING.decode(reader); break;
        // msg_media_type is stored as a raw Integer rather than mapped to an enum, so numbers with
        // no matching constant pass through unchanged.
        case 6: builder.msg_media_type = ProtoAdapter.UINT32.decode(reader); break;
        case 7: builder.detail = ProtoAdapter.STRING.decode(reader); break;
        case 8: builder.all_flag = ProtoAdapter.UINT32.decode(reader); break;
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }
    // endMessage(token) closes the scope opened by beginMessage before the builder is turned into
    // the message.
    reader.endMessage(token);
    return builder.build();
  }
}

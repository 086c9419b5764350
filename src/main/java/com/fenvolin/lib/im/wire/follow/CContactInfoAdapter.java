/*
 * Serializes and parses CContactInfo, a ten-field message under tags 1 to 10: uid and time are
 * unsigned 64-bit varints, unread and isblock unsigned 32-bit varints, last_msg_data raw bytes and
 * the other five fields strings. Each null field is left out of both the size and the bytes, and
 * encode writes present fields in tag order followed by the saved unknown fields. decode accepts
 * tags in any order and fills a CContactInfoBuilder.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CContactInfo}: encodes and decodes its fields by their tags.
 */
final class CContactInfoAdapter extends ProtoAdapter<CContactInfo> {
  /**
   * LENGTH_DELIMITED means that, when a CContactInfo is embedded in another message, it is written
   * as a length prefix followed by the bytes encode produces.
   */
  CContactInfoAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CContactInfo.class);
  }

  @Override
  public int encodedSize(CContactInfo value) {
    // The sum must match encode exactly, since an enclosing message uses it as the length prefix;
    // e.g. uid 5 (2 bytes), name "Al" (4 bytes) and unread 0 (2 bytes) give 8 plus unknowns, and
    // unread 0 still counts because only null is skipped.
    return (value.uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid) : 0)
        + (value.sid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sid) : 0)
        + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.name) : 0)
        + (value.last_msg_data != null ? ProtoAdapter.BYTES.encodedSizeWithTag(4, value.last_msg_data) : 0)
        + (value.unread != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.unread) : 0)
        + (value.headimg != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.headimg) : 0)
        + (value.memo != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.memo) : 0)
        + (value.isblock != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.isblock) : 0)
        + (value.ex_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.ex_info) : 0)
        + (value.time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(10, value.time) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CContactInfo value) throws IOException {
    if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
    if (value.sid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sid);
    if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name);
    // BYTES writes the ByteString as-is behind a length prefix, with no character decoding.
    if (value.last_msg_data != null) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.last_msg_data);
    if (value.unread != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.unread);
    if (value.headimg != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.headimg);
    if (value.memo != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.memo);
    if (value.isblock != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.isblock);
    if (value.ex_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.ex_info);
    if (value.time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.time);
    // Unknown fields follow all known tags, so their original position among the known fields is
    // not kept.
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CContactInfo decode(ProtoReader reader) throws IOException {
    CContactInfoBuilder builder = new CContactInfoBuilder();
    long token = reader.beginMessage();
    // Fields may arrive in any order; a repeated tag overwrites the builder field, so the last
    // occurrence wins.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.uid = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.sid = ProtoAdapter.STRING.decode(reader); break;
        case 3: builder.name = ProtoAdapter.STRING.decode(reader); break;
        case 4: builder.last_msg_data = ProtoAdapter.BYTES.decode(reader); break;
        case 5: builder.unread = ProtoAdapter.UINT32.decode(reader); break;
        case 6: builder.headimg = ProtoAdapter.STRING.decode(reader); break;
        case 7: builder.memo = ProtoAdapter.STRING.decode(reader); break;
        case 8: builder.isblock = ProtoAdapter.UINT32.decode(reader); break;
        case 9: builder.ex_info = ProtoAdapter.STRING.decode(reader); break;
        case 10: builder.time = ProtoAdapter.UINT64.decode(reader); break;
        // Tags outside 1 to 10 are read with the raw adapter for their wire type and stored on the
        // builder, so a re-encode still carries them.
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }
    // Closes the message scope from beginMessage so the caller's reader resumes after this
    // message.
    reader.endMessage(token);
    return builder.build();
  }
}

/*
 * Encodes and decodes CUserLoginReq, which has ten optional fields under tags 1 to 10: seven
 * strings, two byte strings (tags 3 and 7) and an EConstPBUserTypes enum (tag 10). Each field is
 * written only when non-null, in tag order, and any unknown fields come after them. decode fills a
 * CUserLoginReqBuilder tag by tag and then builds the message. The tag numbers used in
 * encodedSize, encode and decode must be the same for each field, otherwise values would be sized
 * or read under the wrong field.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CUserLoginReq}: encodes and decodes its fields by their tags.
 */
final class CUserLoginReqAdapter extends ProtoAdapter<CUserLoginReq> {
  CUserLoginReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CUserLoginReq.class);
  }

  @Override
  public int encodedSize(CUserLoginReq value) {
    // The total is the sum of each non-null field's tag, length or varint, and body. For example,
    // username "ab" (4 bytes) plus client_version "1.0" (5 bytes) gives 9, plus any unknown bytes.
    return (value.username != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.username) : 0)
        + (value.passwd != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.passwd) : 0)
        + (value.im_token != null ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.im_token) : 0)
        + (value.sid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sid) : 0)
        + (value.uss != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.uss) : 0)
        + (value.client_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.client_version) : 0)
        + (value.device_token != null ? ProtoAdapter.BYTES.encodedSizeWithTag(7, value.device_token) : 0)
        + (value.wx_openid != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.wx_openid) : 0)
        + (value.wx_openid_secret != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.wx_openid_secret) : 0)
        + (value.user_type != null ? com.fenvolin.lib.im.wire.user.EConstPBUserTypes.ADAPTER.encodedSizeWithTag(10, value.user_type) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CUserLoginReq value) throws IOException {
    // Fields are written in ascending tag order. Protobuf readers accept any order, but this keeps
    // the output deterministic for a given message.
    if (value.username != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.username);
    if (value.passwd != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.passwd);
    if (value.im_token != null) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.im_token);
    if (value.sid != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sid);
    if (value.uss != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.uss);
    if (value.client_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.client_version);
    if (value.device_token != null) ProtoAdapter.BYTES.encodeWithTag(writer, 7, value.device_token);
    if (value.wx_openid != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.wx_openid);
    if (value.wx_openid_secret != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.wx_openid_secret);
    if (value.user_type != null) com.fenvolin.lib.im.wire.user.EConstPBUserTypes.ADAPTER.encodeWithTag(writer, 10, value.user_type);
    // Unknown fields go last, unchanged, so that tags this adapter does not know survive a round
    // trip.
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CUserLoginReq decode(ProtoReader reader) throws IOException {
    CUserLoginReqBuilder builder = new CUserLoginReqBuilder();
    long token = reader.beginMessage();
    // The loop stops when nextTag returns -1 at the message's end. If a tag appears twice, the
    // later value replaces the earlier one.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.username = ProtoAdapter.STRING.decode(reader); break;
        case 2: builder.passwd = ProtoAdapter.STRING.decode(reader); break;
        case 3: builder.im_token = ProtoAdapter.BYTES.decode(reader); break;
        case 4: builder.sid = ProtoAdapter.STRING.decode(reader); break;
        case 5: builder.uss = ProtoAdapter.STRING.decode(reader); break;
        case 6: builder.client_version = ProtoAdapter.STRING.decode(reader); break;
        case 7: builder.device_token = ProtoAdapter.BYTES.decode(reader); break;
        case 8: builder.wx_openid = ProtoAdapter.STRING.decode(reader); break;
        case 9: builder.wx_openid_secret = ProtoAdapter.STRING.decode(reader); break;
        case 10: {
          try {
            // When the number matches no EConstPBUserTypes constant, decode throws instead of
            // returning, and user_type keeps its earlier value, which is null if tag 10 has not
            // appeared yet.
            builder.user_type = com.fenvolin.lib.im.wire.user.EConstPBUserTypes.ADAPTER.decode(reader);
          } catch (ProtoAdapter.EnumConstantNotFoundException e) {
            // The unmatched number is kept as a tag-10 varint unknown field, so encode writes it
            // back. For example, value 99 comes back out as tag 10 with varint 99.
            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          }
          break;
        }
        // Tags outside 1 to 10 are read raw according to their wire encoding and kept as unknown
        // fields.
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

/*
 * Converts CUserLoginResp to and from protobuf bytes. encode writes each non-null field in turn:
 * uid (tag 1, uint64), username (tag 2) and im_token (tag 3), followed by the unknown fields kept
 * from an earlier decode. decode reads tags until the message ends and builds the result through
 * CUserLoginRespBuilder. encodedSize must equal the number of bytes encode writes, since it
 * becomes the length prefix when this message is nested.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CUserLoginResp}: encodes and decodes its fields by their tags.
 */
final class CUserLoginRespAdapter extends ProtoAdapter<CUserLoginResp> {
  CUserLoginRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CUserLoginResp.class);
  }

  @Override
  public int encodedSize(CUserLoginResp value) {
    // A null field adds nothing. For example, uid 300 under tag 1 costs one key byte plus two
    // varint bytes, 3 in all.
    return (value.uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid) : 0)
        + (value.username != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.username) : 0)
        + (value.im_token != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.im_token) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CUserLoginResp value) throws IOException {
    if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
    if (value.username != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.username);
    if (value.im_token != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.im_token);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CUserLoginResp decode(ProtoReader reader) throws IOException {
    CUserLoginRespBuilder builder = new CUserLoginRespBuilder();
    long token = reader.beginMessage();
    // nextTag returns -1 at the end of this message. Each case assigns rather than appends, so if
    // a tag appears twice the last value wins.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.uid = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.username = ProtoAdapter.STRING.decode(reader); break;
        case 3: builder.im_token = ProtoAdapter.STRING.decode(reader); break;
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

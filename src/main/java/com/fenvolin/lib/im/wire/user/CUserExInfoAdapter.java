/*
 * Reads and writes CUserExInfo in the protobuf wire format. The field sizes that encodedSize adds
 * up must match what encode writes, since the size becomes the length prefix whenever this message
 * is nested. decode fills a builder tag by tag.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CUserExInfo}: encodes and decodes its fields by their tags.
 */
final class CUserExInfoAdapter extends ProtoAdapter<CUserExInfo> {
  CUserExInfoAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CUserExInfo.class);
  }

  @Override
  public int encodedSize(CUserExInfo value) {
    // A null field costs nothing. For example, uid=1 and user_type=2 each take 2 bytes (a tag byte
    // and a one-byte varint), so the total is 4 plus the unknown-field bytes.
    return (value.uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid) : 0)
        + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.user_type) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CUserExInfo value) throws IOException {
    if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
    if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.user_type);
    // Unknown fields are appended unchanged, which keeps data from unrecognised tags through a
    // decode and re-encode.
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CUserExInfo decode(ProtoReader reader) throws IOException {
    CUserExInfoBuilder builder = new CUserExInfoBuilder();
    long token = reader.beginMessage();
    // The loop ends when nextTag reports -1 at the end of this message. A repeated scalar tag
    // leaves the last value read.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.uid = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.user_type = ProtoAdapter.UINT32.decode(reader); break;
        default: {
          // Any other tag is decoded raw according to its wire encoding and kept as an unknown
          // field.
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

/*
 * Converts a CFollowGetInfosResp to and from protobuf wire bytes; it has one repeated field of
 * CContactInfo entries under tag 1. encodedSize and encode must agree byte for byte, because a
 * length-delimited message is prefixed with its computed size. decode fills a
 * CFollowGetInfosRespBuilder and builds the message, keeping unrecognized tags so they are written
 * back on encode.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CFollowGetInfosResp}: encodes and decodes its fields by their tags.
 */
final class CFollowGetInfosRespAdapter extends ProtoAdapter<CFollowGetInfosResp> {
  CFollowGetInfosRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CFollowGetInfosResp.class);
  }

  @Override
  public int encodedSize(CFollowGetInfosResp value) {
    // Each list element is counted with its own tag key and length prefix, so an empty list adds
    // nothing.
    return com.fenvolin.lib.im.wire.follow.CContactInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.follow_infos)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CFollowGetInfosResp value) throws IOException {
    com.fenvolin.lib.im.wire.follow.CContactInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.follow_infos);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CFollowGetInfosResp decode(ProtoReader reader) throws IOException {
    CFollowGetInfosRespBuilder builder = new CFollowGetInfosRespBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // Every occurrence of tag 1 appends one element, so entries keep the order they had on the
        // wire.
        case 1: builder.follow_infos.add(com.fenvolin.lib.im.wire.follow.CContactInfo.ADAPTER.decode(reader)); break;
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

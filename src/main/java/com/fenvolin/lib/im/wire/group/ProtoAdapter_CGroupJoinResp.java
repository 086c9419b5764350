/*
 * Converts CGroupJoinResp to and from protobuf bytes. Its one declared field, ack_val, is tag 1,
 * an unsigned 32-bit varint held as an Integer. Other tags are kept as unknown fields. Decoding
 * fills a CGroupJoinRespBuilder.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupJoinResp}: encodes and decodes its fields by their tags.
 */
final class ProtoAdapter_CGroupJoinResp extends ProtoAdapter<CGroupJoinResp> {
  ProtoAdapter_CGroupJoinResp() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupJoinResp.class);
  }

  @Override
  public int encodedSize(CGroupJoinResp value) {
    // ack_val = 1 costs 2 bytes. A negative Integer is treated as unsigned and costs a 5-byte
    // varint.
    return (value.ack_val != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.ack_val) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupJoinResp value) throws IOException {
    if (value.ack_val != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.ack_val);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupJoinResp decode(ProtoReader reader) throws IOException {
    CGroupJoinRespBuilder builder = new CGroupJoinRespBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // A wire value above Integer.MAX_VALUE comes back as a negative Integer, because the
        // unsigned 32 bits are stored in a signed int.
        case 1: builder.ack_val = ProtoAdapter.UINT32.decode(reader); break;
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

/*
 * Encodes and decodes CUserExchangeUIDResp, which holds an optional unsigned 64-bit uid (tag 1)
 * and a repeated list of nested CUserExInfo messages (tag 2). Each list element travels as its own
 * tag-2 length-delimited record, which CUserExInfo.ADAPTER sizes, writes and reads. encodedSize
 * and encode must stay in step, because the size is used as the length prefix when the response is
 * nested.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CUserExchangeUIDResp}: encodes and decodes its fields by their tags.
 */
final class CUserExchangeUIDRespAdapter extends ProtoAdapter<CUserExchangeUIDResp> {
  CUserExchangeUIDRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CUserExchangeUIDResp.class);
  }

  @Override
  public int encodedSize(CUserExchangeUIDResp value) {
    // The repeated adapter adds up tag, length prefix and body for each element. An empty list
    // adds 0.
    return (value.uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid) : 0)
        + com.fenvolin.lib.im.wire.user.CUserExInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.uids)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CUserExchangeUIDResp value) throws IOException {
    if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
    // The list is written without a null check, unlike uid, so the builder's non-null list is
    // relied on. Elements are written in list order.
    com.fenvolin.lib.im.wire.user.CUserExInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.uids);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CUserExchangeUIDResp decode(ProtoReader reader) throws IOException {
    CUserExchangeUIDRespBuilder builder = new CUserExchangeUIDRespBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.uid = ProtoAdapter.UINT64.decode(reader); break;
        // Each tag-2 record decodes one CUserExInfo and appends it. Wire order is kept, duplicates
        // are kept, and records under this tag do not need to be next to each other.
        case 2: builder.uids.add(com.fenvolin.lib.im.wire.user.CUserExInfo.ADAPTER.decode(reader)); break;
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

/*
 * Converts CUserRouterUidResp to and from protobuf bytes. Its single optional uint64, uid, sits
 * under tag 1 and is encoded only when non-null; decode leaves it null if tag 1 never arrives. Any
 * other tag is kept raw on the builder and re-emitted after uid, so a round trip keeps fields this
 * adapter does not know.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CUserRouterUidResp}: encodes and decodes its fields by their tags.
 */
final class CUserRouterUidRespAdapter extends ProtoAdapter<CUserRouterUidResp> {
  CUserRouterUidRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CUserRouterUidResp.class);
  }

  @Override
  public int encodedSize(CUserRouterUidResp value) {
    return (value.uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CUserRouterUidResp value) throws IOException {
    // uid is written before the unknown bytes, and encodedSize counts the same two parts.
    if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CUserRouterUidResp decode(ProtoReader reader) throws IOException {
    CUserRouterUidRespBuilder builder = new CUserRouterUidRespBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // The uint64 is read into a Java Long, so values above Long.MAX_VALUE come back negative.
        case 1: builder.uid = ProtoAdapter.UINT64.decode(reader); break;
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

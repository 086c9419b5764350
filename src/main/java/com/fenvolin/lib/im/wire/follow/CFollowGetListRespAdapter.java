/*
 * Reads and writes CFollowGetListResp, a list of CFollowInfo entries under tag 1, and hands each
 * entry's bytes to CFollowInfo.ADAPTER. The size computed here must match what encode writes.
 * decode collects the entries and any unknown fields in a CFollowGetListRespBuilder before
 * building.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CFollowGetListResp}: encodes and decodes its fields by their tags.
 */
final class CFollowGetListRespAdapter extends ProtoAdapter<CFollowGetListResp> {
  CFollowGetListRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CFollowGetListResp.class);
  }

  @Override
  public int encodedSize(CFollowGetListResp value) {
    return com.fenvolin.lib.im.wire.follow.CFollowInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.follow_infos)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CFollowGetListResp value) throws IOException {
    // Elements are written in list order, each with tag 1, and the unknown fields follow them, so
    // unknown data that arrived between elements moves to the end on re-encode.
    com.fenvolin.lib.im.wire.follow.CFollowInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.follow_infos);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CFollowGetListResp decode(ProtoReader reader) throws IOException {
    CFollowGetListRespBuilder builder = new CFollowGetListRespBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.follow_infos.add(com.fenvolin.lib.im.wire.follow.CFollowInfo.ADAPTER.decode(reader)); break;
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }
    // endMessage takes the token from beginMessage and returns the reader to the bounds of the
    // enclosing data, which lets this message be nested inside another.
    reader.endMessage(token);
    return builder.build();
  }
}

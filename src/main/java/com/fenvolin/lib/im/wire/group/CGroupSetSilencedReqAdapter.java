/*
 * Converts a request to and from protobuf bytes: gid and uid are uint64 under tags 1 and 2, and
 * time is a uint32 under tag 3. Only null leaves a field out, so a time of 0 is still written.
 * decode fills a CGroupSetSilencedReqBuilder, keeps unknown tags, and builds once nextTag returns
 * -1.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupSetSilencedReq}: encodes and decodes its fields by their tags.
 */
final class CGroupSetSilencedReqAdapter extends ProtoAdapter<CGroupSetSilencedReq> {
  CGroupSetSilencedReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupSetSilencedReq.class);
  }

  @Override
  public int encodedSize(CGroupSetSilencedReq value) {
    // A time of 3600 is a two-byte varint, so with its key it adds 3 bytes.
    return (value.gid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid) : 0)
        + (value.uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uid) : 0)
        + (value.time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.time) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupSetSilencedReq value) throws IOException {
    if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
    if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uid);
    if (value.time != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.time);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupSetSilencedReq decode(ProtoReader reader) throws IOException {
    CGroupSetSilencedReqBuilder builder = new CGroupSetSilencedReqBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.uid = ProtoAdapter.UINT64.decode(reader); break;
        // time decodes to an Integer, so a uint32 above 2147483647 reads as negative.
        case 3: builder.time = ProtoAdapter.UINT32.decode(reader); break;
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          // Unknown values are kept with their tag and wire type, and encode writes them back
          // after the known fields.
          builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }
    reader.endMessage(token);
    return builder.build();
  }
}

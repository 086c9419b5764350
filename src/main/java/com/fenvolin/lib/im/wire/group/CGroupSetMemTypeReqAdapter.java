/*
 * Converts a request to and from protobuf bytes: gid and uid_set are single uint64 values under
 * tags 1 and 2, and mem_type is a uint32 under tag 3. Null fields are left out of the output. Tags
 * not listed here are kept as unknown fields and written back after the known ones.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupSetMemTypeReq}: encodes and decodes its fields by their tags.
 */
final class CGroupSetMemTypeReqAdapter extends ProtoAdapter<CGroupSetMemTypeReq> {
  CGroupSetMemTypeReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupSetMemTypeReq.class);
  }

  @Override
  public int encodedSize(CGroupSetMemTypeReq value) {
    // With gid 1, uid_set 2 and mem_type 3, each part costs two bytes, six in all.
    return (value.gid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid) : 0)
        + (value.uid_set != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uid_set) : 0)
        + (value.mem_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.mem_type) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupSetMemTypeReq value) throws IOException {
    if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
    if (value.uid_set != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uid_set);
    if (value.mem_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.mem_type);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupSetMemTypeReq decode(ProtoReader reader) throws IOException {
    CGroupSetMemTypeReqBuilder builder = new CGroupSetMemTypeReqBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
        // uid_set holds one value, so if tag 2 appears several times only the last is kept.
        case 2: builder.uid_set = ProtoAdapter.UINT64.decode(reader); break;
        case 3: builder.mem_type = ProtoAdapter.UINT32.decode(reader); break;
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }
    // The scope opened by beginMessage is closed here with its token, once nextTag returns -1.
    reader.endMessage(token);
    return builder.build();
  }
}

/*
 * Converts a group offline-message request between its protobuf wire bytes and the immutable
 * message, with the builder collecting fields while decoding. encodedSize and encode both walk the
 * three optional fields in tag order 1 to 3 and finish with the preserved unknown bytes, so the
 * size must always match what encode writes. decode reads tags until the message ends and then
 * hands the builder to build.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupGetOfflineMsgReq}: encodes and decodes its fields by their tags.
 */
final class CGroupGetOfflineMsgReqAdapter extends ProtoAdapter<CGroupGetOfflineMsgReq> {
  CGroupGetOfflineMsgReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupGetOfflineMsgReq.class);
  }

  @Override
  public int encodedSize(CGroupGetOfflineMsgReq value) {
    // A null field adds nothing; gid 300, for example, costs 3 bytes: one key byte for tag 1 plus
    // a two-byte varint.
    return (value.gid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid) : 0)
        + (value.start_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.start_id) : 0)
        + (value.limit != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.limit) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupGetOfflineMsgReq value) throws IOException {
    if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
    if (value.start_id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.start_id);
    if (value.limit != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.limit);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupGetOfflineMsgReq decode(ProtoReader reader) throws IOException {
    CGroupGetOfflineMsgReqBuilder builder = new CGroupGetOfflineMsgReqBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // If a tag repeats in the input, the later value replaces the earlier one in the builder,
        // so the last occurrence wins.
        case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.start_id = ProtoAdapter.UINT64.decode(reader); break;
        case 3: builder.limit = ProtoAdapter.INT32.decode(reader); break;
        // Tags that are not recognised are kept with their wire type, so re-encoding writes them
        // back unchanged through unknownFields.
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

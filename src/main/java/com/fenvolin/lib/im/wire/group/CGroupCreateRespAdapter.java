/*
 * Converts CGroupCreateResp, the reply to a group creation, to and from protobuf bytes. It holds
 * an unsigned 64-bit gid at tag 1, strings at tags 2, 3, 4 and 6, and an unsigned 32-bit join_type
 * at tag 5. Size, encode and decode share one tag table, so changing a tag number means changing
 * it in all three.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupCreateResp}: encodes and decodes its fields by their tags.
 */
final class CGroupCreateRespAdapter extends ProtoAdapter<CGroupCreateResp> {
  CGroupCreateRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupCreateResp.class);
  }

  @Override
  public int encodedSize(CGroupCreateResp value) {
    // gid is a UINT64 varint. A gid of 300 costs 1 key byte + 2 varint bytes = 3 bytes, while a
    // gid past Long.MAX_VALUE shows as negative in Java and takes 10 varint bytes.
    return (value.gid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid) : 0)
        + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
        + (value.notes != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.notes) : 0)
        + (value.headimg != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.headimg) : 0)
        + (value.join_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.join_type) : 0)
        + (value.share_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.share_url) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupCreateResp value) throws IOException {
    // Fields go out in ascending tag order, matching the order in which the size was summed.
    if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
    if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
    if (value.notes != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.notes);
    if (value.headimg != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.headimg);
    if (value.join_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.join_type);
    if (value.share_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.share_url);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupCreateResp decode(ProtoReader reader) throws IOException {
    CGroupCreateRespBuilder builder = new CGroupCreateRespBuilder();
    long token = reader.beginMessage();
    // Each known tag replaces the builder field. An unset field stays null rather than taking a
    // default.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.name = ProtoAdapter.STRING.decode(reader); break;
        case 3: builder.notes = ProtoAdapter.STRING.decode(reader); break;
        case 4: builder.headimg = ProtoAdapter.STRING.decode(reader); break;
        case 5: builder.join_type = ProtoAdapter.UINT32.decode(reader); break;
        case 6: builder.share_url = ProtoAdapter.STRING.decode(reader); break;
        // Unrecognised tags are kept as unknown fields, so they survive a decode and re-encode.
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

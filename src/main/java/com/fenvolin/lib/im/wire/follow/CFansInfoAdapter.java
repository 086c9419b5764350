/*
 * Reads and writes CFansInfo, whose uid (tag 1) and last_msgid (tag 2) are both unsigned 64-bit
 * varints. Null fields are omitted on write, and on decode a field whose tag is absent stays null
 * in the builder; CFollowGetFansListRespAdapter repeats these messages under its own tag 1 through
 * CFansInfo.ADAPTER.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CFansInfo}: encodes and decodes its fields by their tags.
 */
final class CFansInfoAdapter extends ProtoAdapter<CFansInfo> {
  CFansInfoAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CFansInfo.class);
  }

  @Override
  public int encodedSize(CFansInfo value) {
    // For instance uid 1 and last_msgid 128 take 2 and 3 bytes, so the size is 5 plus the
    // unknown-field bytes.
    return (value.uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid) : 0)
        + (value.last_msgid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.last_msgid) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CFansInfo value) throws IOException {
    if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
    if (value.last_msgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.last_msgid);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CFansInfo decode(ProtoReader reader) throws IOException {
    CFansInfoBuilder builder = new CFansInfoBuilder();
    long token = reader.beginMessage();
    // A tag seen again replaces the value read before.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.uid = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.last_msgid = ProtoAdapter.UINT64.decode(reader); break;
        // Unknown tags keep their raw value and wire type on the builder, to be written back by
        // encode.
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

/*
 * Reads and writes CGroupAddMemberNotify: gid and from_uid at tags 1 and 2, an opaque session at
 * tag 3, and msgid at tag 4, with unsigned 64-bit encoding for the three numeric fields. Each
 * non-null field is sized and written in tag order, and any unknown fields follow. decode assigns
 * each known tag to the matching builder field.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupAddMemberNotify}: encodes and decodes its fields by their tags.
 */
final class CGroupAddMemberNotifyAdapter extends ProtoAdapter<CGroupAddMemberNotify> {
  CGroupAddMemberNotifyAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupAddMemberNotify.class);
  }

  @Override
  public int encodedSize(CGroupAddMemberNotify value) {
    // Example: gid 5, from_uid 7, a 16-byte session and msgid 300 give 2 + 2 + 18 + 3 = 25 bytes.
    return (value.gid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid) : 0)
        + (value.from_uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.from_uid) : 0)
        + (value.session != null ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.session) : 0)
        + (value.msgid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.msgid) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupAddMemberNotify value) throws IOException {
    if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
    if (value.from_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.from_uid);
    // Here session sits at tag 3, while in CGroupAddMemberAckReq it sits at tag 4, so tag numbers
    // must not be copied between the two.
    if (value.session != null) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.session);
    if (value.msgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.msgid);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupAddMemberNotify decode(ProtoReader reader) throws IOException {
    CGroupAddMemberNotifyBuilder builder = new CGroupAddMemberNotifyBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.from_uid = ProtoAdapter.UINT64.decode(reader); break;
        // A session field that appears twice keeps only the last value.
        case 3: builder.session = ProtoAdapter.BYTES.decode(reader); break;
        case 4: builder.msgid = ProtoAdapter.UINT64.decode(reader); break;
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }
    // endMessage is reached only after the loop has read every field; an IOException from a field
    // skips it and propagates to the caller.
    reader.endMessage(token);
    return builder.build();
  }
}

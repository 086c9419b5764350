/*
 * Converts CGroupSilencedMemberNotify to and from protobuf bytes. gid, sil_uid, msgid and turn are
 * tags 1 to 4, each an unsigned 64-bit varint held as a Long. Null fields are left out of both the
 * size and the output. Bytes under unrecognised tags are kept and appended after the known fields.
 * Decoding fills a CGroupSilencedMemberNotifyBuilder field by field, so the order of fields in the
 * input does not matter.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupSilencedMemberNotify}: encodes and decodes its fields by their tags.
 */
final class CGroupSilencedMemberNotifyAdapter extends ProtoAdapter<CGroupSilencedMemberNotify> {
  CGroupSilencedMemberNotifyAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupSilencedMemberNotify.class);
  }

  @Override
  public int encodedSize(CGroupSilencedMemberNotify value) {
    // Each term is a key byte plus a varint: gid = 300 needs 1 + 2 = 3 bytes, and a negative Long
    // takes the full 10-byte varint. This sum must cover the same fields as encode.
    return (value.gid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid) : 0)
        + (value.sil_uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.sil_uid) : 0)
        + (value.msgid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.msgid) : 0)
        + (value.turn != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.turn) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupSilencedMemberNotify value) throws IOException {
    if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
    if (value.sil_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.sil_uid);
    if (value.msgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.msgid);
    // Fields are written in tag order. The size above and these writes must skip the same null
    // fields, or the length prefix will not match the bytes.
    if (value.turn != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.turn);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupSilencedMemberNotify decode(ProtoReader reader) throws IOException {
    CGroupSilencedMemberNotifyBuilder builder = new CGroupSilencedMemberNotifyBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // A tag that appears twice keeps its last value, and an absent tag leaves its builder
        // field null.
        case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.sil_uid = ProtoAdapter.UINT64.decode(reader); break;
        case 3: builder.msgid = ProtoAdapter.UINT64.decode(reader); break;
        case 4: builder.turn = ProtoAdapter.UINT64.decode(reader); break;
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }
    // endMessage(token) closes the scope opened by beginMessage and returns the reader to the
    // bounds of the enclosing input.
    reader.endMessage(token);
    return builder.build();
  }
}

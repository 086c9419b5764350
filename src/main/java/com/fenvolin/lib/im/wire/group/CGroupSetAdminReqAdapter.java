/*
 * Reads and writes a request whose only declared field is admin_uid, a uint64 under tag 1, and
 * passes every other tag through as an unknown field. decode assigns into a
 * CGroupSetAdminReqBuilder and then builds it.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupSetAdminReq}: encodes and decodes its fields by their tags.
 */
final class CGroupSetAdminReqAdapter extends ProtoAdapter<CGroupSetAdminReq> {
  CGroupSetAdminReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupSetAdminReq.class);
  }

  @Override
  public int encodedSize(CGroupSetAdminReq value) {
    // A missing admin_uid adds 0 bytes. A value that is negative as a Java long is a large uint64
    // and takes a ten-byte varint, or eleven bytes with its key.
    return (value.admin_uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.admin_uid) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupSetAdminReq value) throws IOException {
    if (value.admin_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.admin_uid);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupSetAdminReq decode(ProtoReader reader) throws IOException {
    CGroupSetAdminReqBuilder builder = new CGroupSetAdminReqBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // If tag 1 occurs twice, the later value replaces the earlier one.
        case 1: builder.admin_uid = ProtoAdapter.UINT64.decode(reader); break;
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

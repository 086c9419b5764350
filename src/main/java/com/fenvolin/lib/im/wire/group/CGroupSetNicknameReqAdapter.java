/*
 * Serializes a request with gid and uid (uint64, tags 1 and 2) and nickname (string, tag 3), and
 * reads it back through a CGroupSetNicknameReqBuilder. Fields set to null are skipped on output,
 * and a field stays null on input when its tag is absent. Tags the code does not recognise are
 * carried along as unknown fields.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupSetNicknameReq}: encodes and decodes its fields by their tags.
 */
final class CGroupSetNicknameReqAdapter extends ProtoAdapter<CGroupSetNicknameReq> {
  CGroupSetNicknameReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupSetNicknameReq.class);
  }

  @Override
  public int encodedSize(CGroupSetNicknameReq value) {
    // For gid 1, uid 300 and nickname "ab", the size is 2 + 3 + 4 = 9 bytes, before any unknown
    // bytes.
    return (value.gid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid) : 0)
        + (value.uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uid) : 0)
        + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupSetNicknameReq value) throws IOException {
    if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
    if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uid);
    // Known fields are written first in tag order, then the unknown bytes exactly as stored.
    if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupSetNicknameReq decode(ProtoReader reader) throws IOException {
    CGroupSetNicknameReqBuilder builder = new CGroupSetNicknameReqBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
        case 2: builder.uid = ProtoAdapter.UINT64.decode(reader); break;
        case 3: builder.nickname = ProtoAdapter.STRING.decode(reader); break;
        default: {
          // Any other tag is read with the raw adapter for its wire type, so unknown fields are
          // consumed whole.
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

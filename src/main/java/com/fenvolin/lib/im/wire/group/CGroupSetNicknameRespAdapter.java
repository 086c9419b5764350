/*
 * Handles a response that declares no fields, so its size and its bytes are only the unknown
 * fields it holds, and decode places every tag it reads among those unknown fields. An empty input
 * decodes to a message with nothing in it, and that message encodes back to zero bytes.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupSetNicknameResp}: encodes and decodes its fields by their tags.
 */
final class CGroupSetNicknameRespAdapter extends ProtoAdapter<CGroupSetNicknameResp> {
  CGroupSetNicknameRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupSetNicknameResp.class);
  }

  @Override
  public int encodedSize(CGroupSetNicknameResp value) {
    return value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupSetNicknameResp value) throws IOException {
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupSetNicknameResp decode(ProtoReader reader) throws IOException {
    CGroupSetNicknameRespBuilder builder = new CGroupSetNicknameRespBuilder();
    // The token pairs this call with endMessage below, which closes the message once nextTag
    // returns -1.
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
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

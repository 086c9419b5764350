/*
 * Converts CUserUpdataQuickReplyMsgReq to and from protobuf bytes. Its one field, quick_msg under
 * tag 1, is a nested CQuickReplyMsgData written and read through that type's ADAPTER, and is
 * skipped when null. decode keeps unknown tags on the builder, and encode writes them after
 * quick_msg.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CUserUpdataQuickReplyMsgReq}: encodes and decodes its fields by their tags.
 */
final class CUserUpdataQuickReplyMsgReqAdapter extends ProtoAdapter<CUserUpdataQuickReplyMsgReq> {
  CUserUpdataQuickReplyMsgReqAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CUserUpdataQuickReplyMsgReq.class);
  }

  @Override
  public int encodedSize(CUserUpdataQuickReplyMsgReq value) {
    // The nested message's size includes its key and length prefix, both derived from the
    // encodedSize of CQuickReplyMsgData.ADAPTER.
    return (value.quick_msg != null ? com.fenvolin.lib.im.wire.user.CQuickReplyMsgData.ADAPTER.encodedSizeWithTag(1, value.quick_msg) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CUserUpdataQuickReplyMsgReq value) throws IOException {
    if (value.quick_msg != null) com.fenvolin.lib.im.wire.user.CQuickReplyMsgData.ADAPTER.encodeWithTag(writer, 1, value.quick_msg);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CUserUpdataQuickReplyMsgReq decode(ProtoReader reader) throws IOException {
    CUserUpdataQuickReplyMsgReqBuilder builder = new CUserUpdataQuickReplyMsgReqBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // If tag 1 appears twice, the second nested message replaces the first instead of merging
        // with it.
        case 1: builder.quick_msg = com.fenvolin.lib.im.wire.user.CQuickReplyMsgData.ADAPTER.decode(reader); break;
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

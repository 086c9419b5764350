/*
 * Converts a group offline-message response, a list of message contents under tag 1, between wire
 * bytes and the message object. Each list element is written as its own tag-1 record, and each
 * tag-1 record read appends one element, which keeps the list order. Unknown tags are carried
 * through as raw bytes.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupGetOfflineMsgResp}: encodes and decodes its fields by their tags.
 */
final class CGroupGetOfflineMsgRespAdapter extends ProtoAdapter<CGroupGetOfflineMsgResp> {
  CGroupGetOfflineMsgRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupGetOfflineMsgResp.class);
  }

  @Override
  public int encodedSize(CGroupGetOfflineMsgResp value) {
    // An empty list contributes zero bytes, so an empty response encodes to just its unknown
    // fields.
    return com.fenvolin.lib.im.wire.group.CGroupMsgContent.ADAPTER.asRepeated().encodedSizeWithTag(1, value.msg_datas)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupGetOfflineMsgResp value) throws IOException {
    com.fenvolin.lib.im.wire.group.CGroupMsgContent.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.msg_datas);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupGetOfflineMsgResp decode(ProtoReader reader) throws IOException {
    CGroupGetOfflineMsgRespBuilder builder = new CGroupGetOfflineMsgRespBuilder();
    long token = reader.beginMessage();
    // nextTag returns -1 once the bytes bounded by beginMessage are used up, and endMessage with
    // the same token closes that scope.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.msg_datas.add(com.fenvolin.lib.im.wire.group.CGroupMsgContent.ADAPTER.decode(reader)); break;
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

/*
 * Maps CFollowGetInfoGroupResp to and from bytes: a nested CContactInfo under tag 1, a string
 * nickname under tag 3, and three unsigned 32-bit varints, watchable, silence and mem_type, under
 * tags 2, 4 and 5. The nested contact is sized, written and read through CContactInfo.ADAPTER, so
 * it appears as one length-delimited field inside this message. Each null field is skipped on
 * write, and unknown tags are kept on the builder and written last.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CFollowGetInfoGroupResp}: encodes and decodes its fields by their tags.
 */
final class CFollowGetInfoGroupRespAdapter extends ProtoAdapter<CFollowGetInfoGroupResp> {
  CFollowGetInfoGroupRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CFollowGetInfoGroupResp.class);
  }

  @Override
  public int encodedSize(CFollowGetInfoGroupResp value) {
    // For the nested contact the size counts key, length prefix and body; e.g. a contact whose
    // body is 8 bytes adds 1 + 1 + 8 = 10 here.
    return (value.contact_info != null ? com.fenvolin.lib.im.wire.follow.CContactInfo.ADAPTER.encodedSizeWithTag(1, value.contact_info) : 0)
        + (value.watchable != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.watchable) : 0)
        + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
        + (value.silence != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.silence) : 0)
        + (value.mem_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.mem_type) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CFollowGetInfoGroupResp value) throws IOException {
    // Delegating to CContactInfo.ADAPTER writes the contact's own fields and unknowns inside the
    // length prefix.
    if (value.contact_info != null) com.fenvolin.lib.im.wire.follow.CContactInfo.ADAPTER.encodeWithTag(writer, 1, value.contact_info);
    if (value.watchable != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.watchable);
    if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
    if (value.silence != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.silence);
    if (value.mem_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.mem_type);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CFollowGetInfoGroupResp decode(ProtoReader reader) throws IOException {
    CFollowGetInfoGroupRespBuilder builder = new CFollowGetInfoGroupRespBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // A second tag 1 replaces the contact decoded before rather than merging with it.
        case 1: builder.contact_info = com.fenvolin.lib.im.wire.follow.CContactInfo.ADAPTER.decode(reader); break;
        case 2: builder.watchable = ProtoAdapter.UINT32.decode(reader); break;
        case 3: builder.nickname = ProtoAdapter.STRING.decode(reader); break;
        case 4: builder.silence = ProtoAdapter.UINT32.decode(reader); break;
        case 5: builder.mem_type = ProtoAdapter.UINT32.decode(reader); break;
        // Unrecognized tags are retained with their wire type.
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

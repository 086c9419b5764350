/*
 * Converts CFollowGetFansListResp, a list of CFansInfo messages repeated under tag 1, to and from
 * bytes. Each element goes through CFansInfo.ADAPTER as its own tag-1, length-delimited entry, and
 * decode appends one element per tag-1 entry, in wire order, to the list the builder's constructor
 * creates empty.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CFollowGetFansListResp}: encodes and decodes its fields by their tags.
 */
final class CFollowGetFansListRespAdapter extends ProtoAdapter<CFollowGetFansListResp> {
  CFollowGetFansListRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CFollowGetFansListResp.class);
  }

  @Override
  public int encodedSize(CFollowGetFansListResp value) {
    // The repeated adapter sums each element's size with its key and length prefix; an empty list
    // adds 0.
    return com.fenvolin.lib.im.wire.follow.CFansInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.fans_infos)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CFollowGetFansListResp value) throws IOException {
    com.fenvolin.lib.im.wire.follow.CFansInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.fans_infos);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CFollowGetFansListResp decode(ProtoReader reader) throws IOException {
    CFollowGetFansListRespBuilder builder = new CFollowGetFansListRespBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // Appends rather than assigns, so every tag-1 entry is kept, in the order read.
        case 1: builder.fans_infos.add(com.fenvolin.lib.im.wire.follow.CFansInfo.ADAPTER.decode(reader)); break;
        // Other tags go to unknown fields.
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

/*
 * Converts CGroupGetNearbyGroupsResp to and from protobuf bytes. It holds a repeated
 * CGroupInfoDetail at tag 1, handled by that type's adapter, and an optional signed 32-bit
 * nearby_count at tag 2. Group entries are written in list order and decoded by appending, so the
 * order survives a round trip.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupGetNearbyGroupsResp}: encodes and decodes its fields by their tags.
 */
final class CGroupGetNearbyGroupsRespAdapter extends ProtoAdapter<CGroupGetNearbyGroupsResp> {
  CGroupGetNearbyGroupsRespAdapter() {
    super(FieldEncoding.LENGTH_DELIMITED, CGroupGetNearbyGroupsResp.class);
  }

  @Override
  public int encodedSize(CGroupGetNearbyGroupsResp value) {
    // nearby_count is INT32, so a negative count is sign-extended and takes 10 varint bytes plus
    // its key, while a count of 12 takes 1 + 1 = 2 bytes.
    return com.fenvolin.lib.im.wire.group.CGroupInfoDetail.ADAPTER.asRepeated().encodedSizeWithTag(1, value.group_infos)
        + (value.nearby_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.nearby_count) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupGetNearbyGroupsResp value) throws IOException {
    // Entries go out before nearby_count. decode does not depend on this order, since it switches
    // on each tag.
    com.fenvolin.lib.im.wire.group.CGroupInfoDetail.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.group_infos);
    if (value.nearby_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.nearby_count);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupGetNearbyGroupsResp decode(ProtoReader reader) throws IOException {
    CGroupGetNearbyGroupsRespBuilder builder = new CGroupGetNearbyGroupsRespBuilder();
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        // One group is added per tag-1 record, and no limit is placed on how many accumulate.
        case 1: builder.group_infos.add(com.fenvolin.lib.im.wire.group.CGroupInfoDetail.ADAPTER.decode(reader)); break;
        case 2: builder.nearby_count = ProtoAdapter.INT32.decode(reader); break;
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

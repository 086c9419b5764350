/*
 * Converts a group-creation request between its protobuf bytes and the CGroupCreateReq value. The
 * request has nine optional fields at tags 1 to 9: three strings, two doubles, three unsigned
 * 32-bit integers and one unsigned 64-bit integer. encodedSize and encode walk the same fields in
 * the same order and skip any null, so a field left unset in the builder is absent on the wire.
 * decode fills a CGroupCreateReqBuilder tag by tag and builds the message once the reader reaches
 * the end.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire 2 adapter of {@link CGroupCreateReq}: encodes and decodes its fields by their tags.
 */
final class CGroupCreateReqAdapter extends ProtoAdapter<CGroupCreateReq> {
  CGroupCreateReqAdapter() {
    // Length-delimited because a message nested in another is written as its byte length followed
    // by its body.
    super(FieldEncoding.LENGTH_DELIMITED, CGroupCreateReq.class);
  }

  @Override
  public int encodedSize(CGroupCreateReq value) {
    // This must agree byte for byte with encode, because the total becomes the length prefix. Each
    // of tags 1 to 15 costs one key byte. A name of "abc" adds 1 + 1 length byte + 3 = 5 bytes,
    // and a latitude adds 1 + 8 = 9 bytes whatever its value.
    return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0)
        + (value.notes != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.notes) : 0)
        + (value.headimg != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.headimg) : 0)
        + (value.latitude != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.latitude) : 0)
        + (value.longitude != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(5, value.longitude) : 0)
        + (value.join_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.join_type) : 0)
        + (value.owner_uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.owner_uid) : 0)
        + (value.maxmember != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.maxmember) : 0)
        + (value.official != null ? ProtoAdapter.UINT32.encodedSizeWithTag(9, value.official) : 0)
        + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CGroupCreateReq value) throws IOException {
    if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
    if (value.notes != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.notes);
    if (value.headimg != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.headimg);
    if (value.latitude != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.latitude);
    if (value.longitude != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.longitude);
    // UINT32 is held in a Java Integer, so values above 2147483647 show as negative numbers here
    // but keep their 32 bits on the wire.
    if (value.join_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.join_type);
    if (value.owner_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.owner_uid);
    if (value.maxmember != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.maxmember);
    if (value.official != null) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.official);
    // Unknown fields go last, after the known tags, in the order they were read.
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public CGroupCreateReq decode(ProtoReader reader) throws IOException {
    CGroupCreateReqBuilder builder = new CGroupCreateReqBuilder();
    long token = reader.beginMessage();
    // A tag seen twice overwrites the earlier value, so the last occurrence wins. Fields absent
    // from the input stay null in the builder.
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.name = ProtoAdapter.STRING.decode(reader); break;
        case 2: builder.notes = ProtoAdapter.STRING.decode(reader); break;
        case 3: builder.headimg = ProtoAdapter.STRING.decode(reader); break;
        case 4: builder.latitude = ProtoAdapter.DOUBLE.decode(reader); break;
        case 5: builder.longitude = ProtoAdapter.DOUBLE.decode(reader); break;
        case 6: builder.join_type = ProtoAdapter.UINT32.decode(reader); break;
        case 7: builder.owner_uid = ProtoAdapter.UINT64.decode(reader); break;
        case 8: builder.maxmember = ProtoAdapter.UINT32.decode(reader); break;
        case 9: builder.official = ProtoAdapter.UINT32.decode(reader); break;
        // Tags not listed above are not dropped. Their raw value is decoded by its wire encoding
        // and kept, so re-encoding emits it again.
        default: {
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          Object value = fieldEncoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, fieldEncoding, value);
        }
      }
    }
    // endMessage must pair with the token from beginMessage; it closes the nested bounds so the
    // caller's reader resumes after this message.
    reader.endMessage(token);
    return builder.build();
  }
}

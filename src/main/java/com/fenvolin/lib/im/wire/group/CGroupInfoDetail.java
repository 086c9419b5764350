/*
 * Holds one group's details as an immutable protobuf message with twelve optional fields under
 * tags 1 to 12; any field may be null when it was absent on the wire. The static ADAPTER encodes
 * and decodes through a builder, and newBuilder copies the message back into a mutable builder.
 * equals, hashCode and toString cover every field, and equals and hashCode also cover the unknown
 * bytes kept from decoding.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

/**
 * Details of one group (fields as in the protobuf CGroupInfoDetail).
 */
public final class CGroupInfoDetail extends Message<CGroupInfoDetail, CGroupInfoDetailBuilder> {
  /**
   * Shared by every instance and passed to the Message superclass in the constructor; its decode
   * method is the usual way to turn bytes into an instance.
   */
  public static final ProtoAdapter<CGroupInfoDetail> ADAPTER = new CGroupInfoDetailAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * The tags in these annotations match the switch cases in CGroupInfoDetailAdapter, so
   * renumbering a field has to change both places. Because gid is an unsigned 64-bit value held in
   * a Long, a gid above Long.MAX_VALUE shows as negative.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long gid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String notes;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String headimg;

  /**
   * Unsigned 32-bit values are held in an Integer, so a wire value above 2147483647 appears here
   * as a negative number.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer join_type;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long owner_uid;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer distance;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer maxmember;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String share_url;

  /**
   * Encoded through that type's own ADAPTER rather than a built-in scalar adapter.
   */
  @WireField(
      tag = 10,
      adapter = "com.fenvolin.lib.im.wire.group.CGroupSignProperty#ADAPTER"
  )
  public final CGroupSignProperty sign_property;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer disturb;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer member_type;

  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * Convenience form with no unknown fields; it passes an empty byte string.
   */
  public CGroupInfoDetail(Long gid, String name, String notes, String headimg, Integer join_type, Long owner_uid, Integer distance, Integer maxmember, String share_url, CGroupSignProperty sign_property, Integer disturb, Integer member_type) {
    this(gid, name, notes, headimg, join_type, owner_uid, distance, maxmember, share_url, sign_property, disturb, member_type, ByteString.EMPTY);
  }

  /**
   * Stores the arguments as given; no field is checked for null or range.
   */
  public CGroupInfoDetail(Long gid, String name, String notes, String headimg, Integer join_type, Long owner_uid, Integer distance, Integer maxmember, String share_url, CGroupSignProperty sign_property, Integer disturb, Integer member_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.gid = gid;
    this.name = name;
    this.notes = notes;
    this.headimg = headimg;
    this.join_type = join_type;
    this.owner_uid = owner_uid;
    this.distance = distance;
    this.maxmember = maxmember;
    this.share_url = share_url;
    this.sign_property = sign_property;
    this.disturb = disturb;
    this.member_type = member_type;
  }

  /**
   * Copies every field and the unknown bytes, so newBuilder().build() gives a message equal to
   * this one.
   */
  @Override
  public CGroupInfoDetailBuilder newBuilder() {
    CGroupInfoDetailBuilder builder = new CGroupInfoDetailBuilder();
    builder.gid = gid;
    builder.name = name;
    builder.notes = notes;
    builder.headimg = headimg;
    builder.join_type = join_type;
    builder.owner_uid = owner_uid;
    builder.distance = distance;
    builder.maxmember = maxmember;
    builder.share_url = share_url;
    builder.sign_property = sign_property;
    builder.disturb = disturb;
    builder.member_type = member_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CGroupInfoDetail)) return false;
    CGroupInfoDetail o = (CGroupInfoDetail) other;
    // Unknown bytes are compared first, so two instances with the same known fields but different
    // unknown bytes are not equal; Internal.equals treats two nulls as equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(gid, o.gid)
        && Internal.equals(name, o.name)
        && Internal.equals(notes, o.notes)
        && Internal.equals(headimg, o.headimg)
        && Internal.equals(join_type, o.join_type)
        && Internal.equals(owner_uid, o.owner_uid)
        && Internal.equals(distance, o.distance)
        && Internal.equals(maxmember, o.maxmember)
        && Internal.equals(share_url, o.share_url)
        && Internal.equals(sign_property, o.sign_property)
        && Internal.equals(disturb, o.disturb)
        && Internal.equals(member_type, o.member_type);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where zero means not yet computed, so a
    // message whose hash really is zero is recomputed on each call. Each step multiplies the
    // running value by 37 and adds the next field's hash, with null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (gid != null ? gid.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (notes != null ? notes.hashCode() : 0);
      result = result * 37 + (headimg != null ? headimg.hashCode() : 0);
      result = result * 37 + (join_type != null ? join_type.hashCode() : 0);
      result = result * 37 + (owner_uid != null ? owner_uid.hashCode() : 0);
      result = result * 37 + (distance != null ? distance.hashCode() : 0);
      result = result * 37 + (maxmember != null ? maxmember.hashCode() : 0);
      result = result * 37 + (share_url != null ? share_url.hashCode() : 0);
      result = result * 37 + (sign_property != null ? sign_property.hashCode() : 0);
      result = result * 37 + (disturb != null ? disturb.hashCode() : 0);
      result = result * 37 + (member_type != null ? member_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (gid != null) builder.append(", gid=").append(gid);
    if (name != null) builder.append(", name=").append(name);
    if (notes != null) builder.append(", notes=").append(notes);
    if (headimg != null) builder.append(", headimg=").append(headimg);
    if (join_type != null) builder.append(", join_type=").append(join_type);
    if (owner_uid != null) builder.append(", owner_uid=").append(owner_uid);
    if (distance != null) builder.append(", distance=").append(distance);
    if (maxmember != null) builder.append(", maxmember=").append(maxmember);
    if (share_url != null) builder.append(", share_url=").append(share_url);
    if (sign_property != null) builder.append(", sign_property=").append(sign_property);
    if (disturb != null) builder.append(", disturb=").append(disturb);
    if (member_type != null) builder.append(", member_type=").append(member_type);
    // Each present field adds a ", name=value" part, and replace swaps the first two characters
    // (the leading comma and space) for the class prefix. With only gid 5 set, the result is
    // CGroupInfoDetail{gid=5}. With no field set the builder is empty, so replace just inserts the
    // prefix, giving CGroupInfoDetail{}.
    return builder.replace(0, 2, "CGroupInfoDetail{").append('}').toString();
  }
}

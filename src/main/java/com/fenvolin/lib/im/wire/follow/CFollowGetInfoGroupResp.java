/*
 * Immutable Wire protobuf message with five optional fields, each under its own tag, plus
 * unrecognized wire bytes. The fields are a nested CContactInfo message, three unsigned 32-bit
 * numbers (watchable, silence, mem_type) and a nickname string. Any field may be null, meaning
 * unset; the constructor stores the values as given, and ADAPTER, passed to the base class,
 * encodes them. newBuilder copies all five fields and the unknown bytes into
 * CFollowGetInfoGroupRespBuilder for edits. equals, hashCode and toString each walk the fields in
 * tag order.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CFollowGetInfoGroupResp extends Message<CFollowGetInfoGroupResp, CFollowGetInfoGroupRespBuilder> {
  public static final ProtoAdapter<CFollowGetInfoGroupResp> ADAPTER = new CFollowGetInfoGroupRespAdapter();

  /**
   * These defaults are not applied by the constructor; they stand beside fields that remain null
   * when unset.
   */
  public static final Integer DEFAULT_WATCHABLE = 0;

  public static final Integer DEFAULT_SILENCE = 0;

  public static final Integer DEFAULT_MEM_TYPE = 0;

  public static final String DEFAULT_NICKNAME = "";

  private static final long serialVersionUID = 0L;

  /**
   * The nested message is stored by reference, both here and in newBuilder, so the message and its
   * builder share one CContactInfo instance.
   */
  @WireField(
      adapter = "com.fenvolin.lib.im.wire.follow.CContactInfo#ADAPTER",
      tag = 1
  )
  public final com.fenvolin.lib.im.wire.follow.CContactInfo contact_info;

  /**
   * UINT32 values sit in a signed Integer, so a wire value above Integer.MAX_VALUE reads back as a
   * negative number.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 2
  )
  public final Integer watchable;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String nickname;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 4
  )
  public final Integer silence;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 5
  )
  public final Integer mem_type;

  // Never runs; only keeps a reference to Hack.
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public CFollowGetInfoGroupResp(com.fenvolin.lib.im.wire.follow.CContactInfo contact_info, Integer watchable, String nickname, Integer silence, Integer mem_type) {
    this(contact_info, watchable, nickname, silence, mem_type, ByteString.EMPTY);
  }

  public CFollowGetInfoGroupResp(com.fenvolin.lib.im.wire.follow.CContactInfo contact_info, Integer watchable, String nickname, Integer silence, Integer mem_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.contact_info = contact_info;
    this.watchable = watchable;
    this.nickname = nickname;
    this.silence = silence;
    this.mem_type = mem_type;
  }

  @Override
  public CFollowGetInfoGroupRespBuilder newBuilder() {
    CFollowGetInfoGroupRespBuilder builder = new CFollowGetInfoGroupRespBuilder();
    builder.contact_info = contact_info;
    builder.watchable = watchable;
    builder.nickname = nickname;
    builder.silence = silence;
    builder.mem_type = mem_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CFollowGetInfoGroupResp)) return false;
    CFollowGetInfoGroupResp o = (CFollowGetInfoGroupResp) other;
    // Unknown bytes count toward equality, so two responses with identical known fields still
    // differ if one carries an extra unrecognized field.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(contact_info, o.contact_info)
        && Internal.equals(watchable, o.watchable)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(silence, o.silence)
        && Internal.equals(mem_type, o.mem_type);
  }

  @Override
  public int hashCode() {
    // hashCode is the base class's cache, and 0 means not yet computed; a hash that comes out as 0
    // is simply recomputed on the next call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (contact_info != null ? contact_info.hashCode() : 0);
      result = result * 37 + (watchable != null ? watchable.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (silence != null ? silence.hashCode() : 0);
      result = result * 37 + (mem_type != null ? mem_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (contact_info != null) builder.append(", contact_info=").append(contact_info);
    if (watchable != null) builder.append(", watchable=").append(watchable);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (silence != null) builder.append(", silence=").append(silence);
    if (mem_type != null) builder.append(", mem_type=").append(mem_type);
    // Only non-null fields are appended. If none are set, the builder is empty, replace clamps its
    // end to length 0, and the result is CFollowGetInfoGroupResp{}.
    return builder.replace(0, 2, "CFollowGetInfoGroupResp{").append('}').toString();
  }
}

/*
 * Holds the reply to a login call as an immutable Wire protobuf message with three optional
 * fields: a 64-bit uid, a username and an IM token. The shared ADAPTER encodes and decodes it. The
 * fields are final, so a changed copy is made by calling newBuilder, editing the builder and
 * building a new instance. equals and hashCode weigh the unknown fields along with the three known
 * ones, while toString shows only the known fields. The hash is cached in the inherited hashCode
 * field after the first call.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CUserLoginResp extends Message<CUserLoginResp, CUserLoginRespBuilder> {
  /**
   * Single adapter shared by every instance; the constructor hands it to super, and Wire uses it
   * for all encoding and decoding of this type.
   */
  public static final ProtoAdapter<CUserLoginResp> ADAPTER = new CUserLoginRespAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor does not substitute this value, so uid may still be null when it was never
   * set.
   */
  public static final Long DEFAULT_UID = 0L;

  public static final String DEFAULT_USERNAME = "";

  public static final String DEFAULT_IM_TOKEN = "";

  /**
   * Tags 1 to 3 are the protobuf field numbers on the wire, so renumbering one breaks
   * compatibility with data encoded by peers. UINT64 is held in a signed Long, so values above
   * Long.MAX_VALUE read as negative.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String username;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String im_token;

  // Never runs; only keeps a reference to Hack.
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * Convenience form for messages built locally, which carry no unknown fields.
   */
  public CUserLoginResp(Long uid, String username, String im_token) {
    this(uid, username, im_token, ByteString.EMPTY);
  }

  /**
   * unknownFields holds tags a decoder did not recognise, so they survive a decode-then-encode
   * round trip.
   */
  public CUserLoginResp(Long uid, String username, String im_token, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uid = uid;
    this.username = username;
    this.im_token = im_token;
  }

  /**
   * Copies every field and the unknown fields into a fresh builder, so building it back unchanged
   * yields an equal message.
   */
  @Override
  public CUserLoginRespBuilder newBuilder() {
    CUserLoginRespBuilder builder = new CUserLoginRespBuilder();
    builder.uid = uid;
    builder.username = username;
    builder.im_token = im_token;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CUserLoginResp)) return false;
    CUserLoginResp o = (CUserLoginResp) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(uid, o.uid)
        && Internal.equals(username, o.username)
        && Internal.equals(im_token, o.im_token);
  }

  @Override
  public int hashCode() {
    // hashCode is the inherited cache, and 0 means not yet computed, so a hash that happens to
    // come out as 0 is recomputed on every call. Each null field adds 0. For example, with
    // unknown-field hash h and only uid set, the result is (h*37 + uid.hashCode())*37*37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + (username != null ? username.hashCode() : 0);
      result = result * 37 + (im_token != null ? im_token.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uid != null) builder.append(", uid=").append(uid);
    if (username != null) builder.append(", username=").append(username);
    if (im_token != null) builder.append(", im_token=").append(im_token);
    // Each present field is appended with a leading comma, then the first two characters are
    // swapped for the class prefix. uid=5 alone gives ", uid=5" and then CUserLoginResp{uid=5};
    // with no field set, the empty builder yields CUserLoginResp{}.
    return builder.replace(0, 2, "CUserLoginResp{").append('}').toString();
  }
}

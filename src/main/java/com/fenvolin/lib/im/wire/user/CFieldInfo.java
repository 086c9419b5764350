/*
 * Immutable message pairing a field number (tag 1, an unsigned 32-bit varint) with a string value
 * (tag 2), plus any unknown bytes kept from decoding. Encoding and decoding go through ADAPTER, a
 * CFieldInfoAdapter, and newBuilder copies everything into a CFieldInfoBuilder so a changed copy
 * can be built. equals and hashCode both include the unknown bytes, so two instances with the same
 * field and value but different unknown data are not equal.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

/**
 * One user-info field: its number (EConstPBUserInfoFields) and its value.
 */
public final class CFieldInfo extends Message<CFieldInfo, CFieldInfoBuilder> {
  public static final ProtoAdapter<CFieldInfo> ADAPTER = new CFieldInfoAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer field;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String value;

  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * Starts with no unknown fields, so the instance encodes only field and value.
   */
  public CFieldInfo(Integer field, String value) {
    this(field, value, ByteString.EMPTY);
  }

  public CFieldInfo(Integer field, String value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.field = field;
    this.value = value;
  }

  @Override
  public CFieldInfoBuilder newBuilder() {
    CFieldInfoBuilder builder = new CFieldInfoBuilder();
    builder.field = field;
    builder.value = value;
    // The unknown bytes are copied too, so newBuilder().build() gives a message equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CFieldInfo)) return false;
    CFieldInfo o = (CFieldInfo) other;
    // Unknown bytes are compared first, so they affect equality just as the two declared fields
    // do.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(field, o.field)
        && Internal.equals(value, o.value);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field. 0 means not yet computed, so a hash
    // that really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (field != null ? field.hashCode() : 0);
      result = result * 37 + (value != null ? value.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (field != null) builder.append(", field=").append(field);
    if (value != null) builder.append(", value=").append(value);
    // replace(0, 2, ...) swaps the leading ", " for the class prefix: field 3 with value x gives
    // CFieldInfo{field=3, value=x}, and with both null the empty buffer gives CFieldInfo{}.
    return builder.replace(0, 2, "CFieldInfo{").append('}').toString();
  }
}

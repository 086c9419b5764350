/*
 * Immutable Wire protobuf message carrying two optional unsigned 32-bit paging values, limit under
 * tag 1 and page under tag 2, plus unrecognized wire bytes. The constructor stores both as given,
 * with null meaning unset, and ADAPTER, passed to the base class, encodes them. newBuilder copies
 * both into CFollowGetListReqBuilder. equals, hashCode and toString handle each field null-safely.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CFollowGetListReq extends Message<CFollowGetListReq, CFollowGetListReqBuilder> {
  public static final ProtoAdapter<CFollowGetListReq> ADAPTER = new CFollowGetListReqAdapter();

  /**
   * Not applied by the constructor; a null limit or page stays null rather than becoming 0.
   */
  public static final Integer DEFAULT_LIMIT = 0;

  public static final Integer DEFAULT_PAGE = 0;

  private static final long serialVersionUID = 0L;

  /**
   * A UINT32 is held in a signed Integer, so a wire value above Integer.MAX_VALUE comes back
   * negative.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 1
  )
  public final Integer limit;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 2
  )
  public final Integer page;

  // Never runs; only keeps a reference to Hack.
  static {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public CFollowGetListReq(Integer limit, Integer page) {
    this(limit, page, ByteString.EMPTY);
  }

  public CFollowGetListReq(Integer limit, Integer page, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.limit = limit;
    this.page = page;
  }

  @Override
  public CFollowGetListReqBuilder newBuilder() {
    CFollowGetListReqBuilder builder = new CFollowGetListReqBuilder();
    builder.limit = limit;
    builder.page = page;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CFollowGetListReq)) return false;
    CFollowGetListReq o = (CFollowGetListReq) other;
    // Null-safe comparison: two requests that both leave page unset are equal on that field, but
    // an unset page never equals an explicit 0.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(limit, o.limit)
        && Internal.equals(page, o.page);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (limit != null ? limit.hashCode() : 0);
      result = result * 37 + (page != null ? page.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (limit != null) builder.append(", limit=").append(limit);
    if (page != null) builder.append(", page=").append(page);
    // Example: limit 20 with page unset prints CFollowGetListReq{limit=20}.
    return builder.replace(0, 2, "CFollowGetListReq{").append('}').toString();
  }
}

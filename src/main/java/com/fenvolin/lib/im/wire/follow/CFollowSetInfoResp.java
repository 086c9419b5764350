/*
 * Wire response message shaped like CFollowSetInfoReq: a single CFollowInfo at tag 1. Values come
 * in through the constructors and go out through newBuilder. Fields are compared, hashed and
 * printed with null treated as absent, and equals and hashCode also take the unknown fields into
 * account.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CFollowSetInfoResp extends Message<CFollowSetInfoResp, CFollowSetInfoRespBuilder> {
    public static final ProtoAdapter<CFollowSetInfoResp> ADAPTER = 
        new CFollowSetInfoRespAdapter();
    
    private static final long serialVersionUID = 0L;
    
    /**
     * Uses CFollowInfo.ADAPTER for the nested field, so any change to CFollowInfo's tags also
     * changes this message's wire form.
     */
    @WireField(
        tag = 1,
        adapter = "com.fenvolin.lib.im.wire.follow.CFollowInfo#ADAPTER"
    )
    public final CFollowInfo follow_info;
    
    // Keeps a class reference to Hack; the branch never runs.
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    /**
     * Delegates with empty unknown fields.
     */
    public CFollowSetInfoResp(CFollowInfo follow_info) {
        this(follow_info, ByteString.EMPTY);
    }
    
    public CFollowSetInfoResp(CFollowInfo follow_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.follow_info = follow_info;
    }
    
    /**
     * The builder receives the same CFollowInfo reference, not a copy. This is harmless because
     * every field of CFollowInfo is final.
     */
    @Override
    public CFollowSetInfoRespBuilder newBuilder() {
        CFollowSetInfoRespBuilder builder = new CFollowSetInfoRespBuilder();
        builder.follow_info = follow_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CFollowSetInfoResp)) return false;
        CFollowSetInfoResp o = (CFollowSetInfoResp)other;
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(follow_info, o.follow_info);
    }
    
    /**
     * 0 doubles as the not-yet-computed marker, so a hash that really is 0 is recomputed on each
     * call.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (follow_info != null ? follow_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    @Override
    public String toString() {
        // For example, a response whose follow_info has only uid=7 set prints
        // CFollowSetInfoResp{follow_info=CFollowInfo{uid=7}}.
        StringBuilder builder = new StringBuilder();
        if (follow_info != null) builder.append(", follow_info=").append(follow_info);
        return builder.replace(0, 2, "CFollowSetInfoResp{").append('}').toString();
    }
}

/*
 * Wire request message that wraps a single CFollowInfo at tag 1, the information to set. The
 * constructors store that field, and newBuilder copies it out together with the unknown fields.
 * equals and hashCode cover both the nested message and the unknown fields, while toString prints
 * only the nested message when it is present.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CFollowSetInfoReq extends Message<CFollowSetInfoReq, CFollowSetInfoReqBuilder> {
    public static final ProtoAdapter<CFollowSetInfoReq> ADAPTER = 
        new CFollowSetInfoReqAdapter();
    
    private static final long serialVersionUID = 0L;
    
    /**
     * Information need to set.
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
     * Passing null is accepted and leaves follow_info unset.
     */
    public CFollowSetInfoReq(CFollowInfo follow_info) {
        this(follow_info, ByteString.EMPTY);
    }
    
    public CFollowSetInfoReq(CFollowInfo follow_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.follow_info = follow_info;
    }
    
    @Override
    public CFollowSetInfoReqBuilder newBuilder() {
        CFollowSetInfoReqBuilder builder = new CFollowSetInfoReqBuilder();
        builder.follow_info = follow_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CFollowSetInfoReq)) return false;
        CFollowSetInfoReq o = (CFollowSetInfoReq)other;
        // Comparing the nested message delegates to CFollowInfo.equals, so two requests match only
        // when every inner field and every unknown field at both levels match.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(follow_info, o.follow_info);
    }
    
    /**
     * Cached the same way as in CFollowInfo, and the nested hash is also cached inside
     * follow_info. With an unknown-field hash h and a follow_info hash f, the result is h*37+f.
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
        // With follow_info null the output is CFollowSetInfoReq{}; otherwise the nested toString
        // is embedded after follow_info=.
        StringBuilder builder = new StringBuilder();
        if (follow_info != null) builder.append(", follow_info=").append(follow_info);
        return builder.replace(0, 2, "CFollowSetInfoReq{").append('}').toString();
    }
}

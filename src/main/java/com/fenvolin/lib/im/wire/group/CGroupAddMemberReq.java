/*
 * Wire request message asking to add a member to a group, with gid at tag 1 and add_uid at tag 2.
 * Both are unsigned 64-bit values held in Long fields. The constructors store both as given, and
 * newBuilder copies them out with the unknown fields. equals, hashCode and toString treat a null
 * field as absent.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.qualator.hack.Hack;

import okio.ByteString;

/**
 * group Add member req
 */
public final class CGroupAddMemberReq extends Message<CGroupAddMemberReq, CGroupAddMemberReqBuilder> {
    public static final ProtoAdapter<CGroupAddMemberReq> ADAPTER = 
        new CGroupAddMemberReqAdapter();
    
    private static final long serialVersionUID = 0L;
    
    /**
     * Zero defaults. A field left null is distinct from one set to 0 as far as equals is
     * concerned.
     */
    public static final Long DEFAULT_GID = 0L;
    
    public static final Long DEFAULT_ADD_UID = 0L;
    
    /**
     * group id.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long gid;
    
    /**
     * who is added into group.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long add_uid;
    
    // Keeps a class reference to Hack; the branch never runs.
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    /**
     * Delegates with empty unknown fields.
     */
    public CGroupAddMemberReq(Long gid, Long add_uid) {
        this(gid, add_uid, ByteString.EMPTY);
    }
    
    public CGroupAddMemberReq(Long gid, Long add_uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.add_uid = add_uid;
    }
    
    @Override
    public CGroupAddMemberReqBuilder newBuilder() {
        CGroupAddMemberReqBuilder builder = new CGroupAddMemberReqBuilder();
        builder.gid = gid;
        builder.add_uid = add_uid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    /**
     * Equal only when both ids and the unknown fields match, so gid=0 does not match gid=null.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CGroupAddMemberReq)) return false;
        CGroupAddMemberReq o = (CGroupAddMemberReq)other;
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(gid, o.gid)
                && com.squareup.wire.internal.Internal.equals(add_uid, o.add_uid);
    }
    
    /**
     * Worked value: unknown-field hash h, gid=2 and add_uid=3 give (h*37+2)*37+3, which is
     * 1369h+77.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (gid != null ? gid.hashCode() : 0);
            result = result * 37 + (add_uid != null ? add_uid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    /**
     * For example, add_uid=4 alone prints CGroupAddMemberReq{add_uid=4}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gid != null) builder.append(", gid=").append(gid);
        if (add_uid != null) builder.append(", add_uid=").append(add_uid);
        return builder.replace(0, 2, "CGroupAddMemberReq{").append('}').toString();
    }
}

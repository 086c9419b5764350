/*
 * Wire request message for acknowledging a group add-member, holding a group id, a to_uid, an ack
 * value and a session byte string at tags 1 to 4. The session is a ByteString that this code never
 * interprets: it is stored, copied to the builder, compared and hashed as bytes, and printed in
 * ByteString's own form. null fields are treated as absent throughout, and equals and hashCode
 * include the unknown fields.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.qualator.hack.Hack;

import okio.ByteString;

/**
 * group add member ack req
 */
public final class CGroupAddMemberAckReq extends Message<CGroupAddMemberAckReq, CGroupAddMemberAckReqBuilder> {
    /**
     * Shared codec, handed to the Message base in the constructor.
     */
    public static final ProtoAdapter<CGroupAddMemberAckReq> ADAPTER = 
        new CGroupAddMemberAckReqAdapter();
    
    private static final long serialVersionUID = 0L;
    
    /**
     * Zero and empty defaults for each tag. DEFAULT_SESSION is ByteString.EMPTY, yet the session
     * field stays null when not given.
     */
    public static final Long DEFAULT_GID = 0L;
    
    public static final Long DEFAULT_TO_UID = 0L;
    
    public static final Integer DEFAULT_ACK_VAL = 0;
    
    public static final ByteString DEFAULT_SESSION = ByteString.EMPTY;
    
    /**
     * group id.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long gid;
    
    /**
     * Tag 2, a UINT64 held in a signed Long.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long to_uid;
    
    /**
     * Tag 3, a UINT32 held in a signed Integer.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer ack_val;
    
    /**
     * Tag 4. null and ByteString.EMPTY are different values here: Internal.equals tells them
     * apart.
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString session;
    
    // Keeps a class reference to Hack; the branch never runs.
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public CGroupAddMemberAckReq(Long gid, Long to_uid, Integer ack_val, ByteString session) {
        this(gid, to_uid, ack_val, session, ByteString.EMPTY);
    }
    
    /**
     * Stores the arguments as given and passes unknownFields to the Message base.
     */
    public CGroupAddMemberAckReq(Long gid, Long to_uid, Integer ack_val, ByteString session, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.to_uid = to_uid;
        this.ack_val = ack_val;
        this.session = session;
    }
    
    /**
     * The session ByteString is shared with the builder, not copied. Sharing is harmless because
     * okio ByteString is immutable.
     */
    @Override
    public CGroupAddMemberAckReqBuilder newBuilder() {
        CGroupAddMemberAckReqBuilder builder = new CGroupAddMemberAckReqBuilder();
        builder.gid = gid;
        builder.to_uid = to_uid;
        builder.ack_val = ack_val;
        builder.session = session;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CGroupAddMemberAckReq)) return false;
        CGroupAddMemberAckReq o = (CGroupAddMemberAckReq)other;
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(gid, o.gid)
                && com.squareup.wire.internal.Internal.equals(to_uid, o.to_uid)
                && com.squareup.wire.internal.Internal.equals(ack_val, o.ack_val)
                && com.squareup.wire.internal.Internal.equals(session, o.session);
    }
    
    /**
     * Mixes the four fields in tag order with a multiplier of 37. A result past the int range
     * wraps, which only changes the hash value.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (gid != null ? gid.hashCode() : 0);
            result = result * 37 + (to_uid != null ? to_uid.hashCode() : 0);
            result = result * 37 + (ack_val != null ? ack_val.hashCode() : 0);
            result = result * 37 + (session != null ? session.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    /**
     * For example, gid=1 and ack_val=2 build ", gid=1, ack_val=2", and replacing the first two
     * characters yields CGroupAddMemberAckReq{gid=1, ack_val=2}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gid != null) builder.append(", gid=").append(gid);
        if (to_uid != null) builder.append(", to_uid=").append(to_uid);
        if (ack_val != null) builder.append(", ack_val=").append(ack_val);
        if (session != null) builder.append(", session=").append(session);
        return builder.replace(0, 2, "CGroupAddMemberAckReq{").append('}').toString();
    }
}

/*
 * Wire notification message for a group add-member acknowledgement, carrying a group id, a
 * from_uid and an ack value at tags 1 to 3. Both ids are unsigned 64-bit on the wire and held in
 * Long fields; ack_val is unsigned 32-bit and held in an Integer. Fields stay null when not
 * supplied. equals and hashCode compare and mix the unknown fields along with the three declared
 * fields, while toString prints only the non-null declared fields.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupAddMemberAckNotify extends Message<CGroupAddMemberAckNotify, CGroupAddMemberAckNotifyBuilder> {
    public static final ProtoAdapter<CGroupAddMemberAckNotify> ADAPTER = 
        new CGroupAddMemberAckNotifyAdapter();
    
    private static final long serialVersionUID = 0L;
    
    /**
     * Zero defaults for each tag. The constructors do not fall back to them, so an unset field
     * reads as null, not 0.
     */
    public static final Long DEFAULT_GID = 0L;
    
    public static final Long DEFAULT_FROM_UID = 0L;
    
    public static final Integer DEFAULT_ACK_VAL = 0;
    
    /**
     * group id.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long gid;
    
    /**
     * Tag 2 is UINT64, so a value past Long.MAX_VALUE arrives as a negative Long.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long from_uid;
    
    /**
     * Tag 3; nothing here limits this value beyond its 32 bits.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer ack_val;
    
    // Keeps a class reference to Hack; the branch never runs.
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public CGroupAddMemberAckNotify(Long gid, Long from_uid, Integer ack_val) {
        this(gid, from_uid, ack_val, ByteString.EMPTY);
    }
    
    /**
     * Stores the arguments as given, with no null checks, and passes unknownFields to the Message
     * base.
     */
    public CGroupAddMemberAckNotify(Long gid, Long from_uid, Integer ack_val, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.from_uid = from_uid;
        this.ack_val = ack_val;
    }
    
    @Override
    public CGroupAddMemberAckNotifyBuilder newBuilder() {
        CGroupAddMemberAckNotifyBuilder builder = new CGroupAddMemberAckNotifyBuilder();
        builder.gid = gid;
        builder.from_uid = from_uid;
        builder.ack_val = ack_val;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    /**
     * Fields are compared in tag order after unknownFields, and a null on one side matches only a
     * null on the other.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CGroupAddMemberAckNotify)) return false;
        CGroupAddMemberAckNotify o = (CGroupAddMemberAckNotify)other;
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(gid, o.gid)
                && com.squareup.wire.internal.Internal.equals(from_uid, o.from_uid)
                && com.squareup.wire.internal.Internal.equals(ack_val, o.ack_val);
    }
    
    /**
     * Example with unknown-field hash h, gid=1, from_uid=2 and ack_val=3: ((h*37+1)*37+2)*37+3,
     * which is 50653h+1446, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (gid != null ? gid.hashCode() : 0);
            result = result * 37 + (from_uid != null ? from_uid.hashCode() : 0);
            result = result * 37 + (ack_val != null ? ack_val.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    /**
     * Only non-null fields appear; for example, gid=9 alone prints
     * CGroupAddMemberAckNotify{gid=9}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gid != null) builder.append(", gid=").append(gid);
        if (from_uid != null) builder.append(", from_uid=").append(from_uid);
        if (ack_val != null) builder.append(", ack_val=").append(ack_val);
        return builder.replace(0, 2, "CGroupAddMemberAckNotify{").append('}').toString();
    }
}

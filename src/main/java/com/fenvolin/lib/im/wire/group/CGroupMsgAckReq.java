/*
 * Models an acknowledgement request holding a UINT64 group id and a UINT64 message id, encoded
 * through ADAPTER by the Wire Message base class. Fields are final. newBuilder copies them and any
 * unknown fields into a builder for changes, and equals, hashCode and toString read both fields in
 * tag order.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupMsgAckReq extends Message<CGroupMsgAckReq, CGroupMsgAckReqBuilder> {
    public static final ProtoAdapter<CGroupMsgAckReq> ADAPTER = new ProtoAdapter_CGroupMsgAckReq();

    /**
     * The constructors ignore these defaults, so a missing id stays null rather than becoming 0.
     */
    public static final Long DEFAULT_GID = 0L;

    public static final Long DEFAULT_ACK_MSGID = 0L;

    private static final long serialVersionUID = 0L;

    /**
     * Both ids use the UINT64 adapter into a signed Long, so values above Long.MAX_VALUE read as
     * negative.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long gid;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long ack_msgid;

    static {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Starts the message with no unknown fields.
     */
    public CGroupMsgAckReq(Long gid, Long ack_msgid) {
        this(gid, ack_msgid, ByteString.EMPTY);
    }

    public CGroupMsgAckReq(Long gid, Long ack_msgid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.ack_msgid = ack_msgid;
    }

    @Override
    public CGroupMsgAckReqBuilder newBuilder() {
        CGroupMsgAckReqBuilder builder = new CGroupMsgAckReqBuilder();
        builder.gid = gid;
        builder.ack_msgid = ack_msgid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CGroupMsgAckReq)) return false;
        CGroupMsgAckReq o = (CGroupMsgAckReq) other;
        // Unknown fields and both ids must all match. A null on both sides counts as a match.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(gid, o.gid)
                && com.squareup.wire.internal.Internal.equals(ack_msgid, o.ack_msgid);
    }

    @Override
    public int hashCode() {
        // Example: gid 4 and ack_msgid 9 give (u*37+4)*37+9, where u is the unknown-field hash.
        // The result is cached unless it is 0, which always forces recomputation.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (gid != null ? gid.hashCode() : 0);
            result = result * 37 + (ack_msgid != null ? ack_msgid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gid != null) builder.append(", gid=").append(gid);
        if (ack_msgid != null) builder.append(", ack_msgid=").append(ack_msgid);
        // gid 4 and ack_msgid 9 print as CGroupMsgAckReq{gid=4, ack_msgid=9}, and with both null
        // the output is CGroupMsgAckReq{}.
        return builder.replace(0, 2, "CGroupMsgAckReq{").append('}').toString();
    }
}

/*
 * Immutable Wire protobuf message carrying a group id gid (tag 1) and an ack_msgid (tag 2), both
 * nullable Longs sent as unsigned 64-bit varints through the shared ADAPTER. newBuilder, equals
 * and hashCode carry unknownFields along with the two ids.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

/**
 * 群聊通知应答请求
 */
public final class CGroupNotifyAckReq extends Message<CGroupNotifyAckReq, CGroupNotifyAckReqBuilder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<CGroupNotifyAckReq> ADAPTER = new CGroupNotifyAckReqAdapter();

    public static final Long DEFAULT_GID = 0L;

    public static final Long DEFAULT_ACK_MSGID = 0L;

    /**
     * 群id
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long gid;

    /**
     * 需要应答的通知id
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long ack_msgid;

    // Keeps a reference to Hack so the class is loaded together with it
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CGroupNotifyAckReq(Long gid, Long ack_msgid) {
        // ByteString.EMPTY means no unknown fields, and null marks an absent id.
        this(gid, ack_msgid, ByteString.EMPTY);
    }

    public CGroupNotifyAckReq(Long gid, Long ack_msgid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.ack_msgid = ack_msgid;
    }

    @Override
    public CGroupNotifyAckReqBuilder newBuilder() {
        CGroupNotifyAckReqBuilder builder = new CGroupNotifyAckReqBuilder();
        builder.gid = gid;
        builder.ack_msgid = ack_msgid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CGroupNotifyAckReq)) return false;
        CGroupNotifyAckReq o = (CGroupNotifyAckReq) other;
        // Unknown fields are compared first. Internal.equals treats two nulls as equal, so
        // messages with neither id set match when their unknown bytes match.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(gid, o.gid)
                && Internal.equals(ack_msgid, o.ack_msgid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: unknown-field hash u, gid 7 and ack_msgid 3 give (u*37+7)*37+3. A result of
            // 0 is recomputed on every call, because 0 marks the cache as empty.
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
        // With gid 7 and no ack_msgid the builder holds ", gid=7". Replacing its first two
        // characters gives CGroupNotifyAckReq{gid=7}.
        return builder.replace(0, 2, "CGroupNotifyAckReq{").append('}').toString();
    }
}

/*
 * Holds one protobuf message with five optional fields: two UINT64 ids, two strings and a UINT64
 * message id. The Wire Message base class encodes and decodes it through ADAPTER. Fields are fixed
 * at construction, so to change one a caller copies the message through newBuilder, which also
 * carries over unknown fields. equals, hashCode and toString walk the same five fields in tag
 * order. A new field must be added to each of them, to both constructors and to newBuilder.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupJoinNotify extends Message<CGroupJoinNotify, CGroupJoinNotifyBuilder> {
    public static final ProtoAdapter<CGroupJoinNotify> ADAPTER = new ProtoAdapter_CGroupJoinNotify();

    /**
     * None of the DEFAULT_ constants is applied by the constructors, so a field passed as null
     * stays null on the message.
     */
    public static final Long DEFAULT_GID = 0L;

    public static final Long DEFAULT_JOIN_UID = 0L;

    public static final String DEFAULT_NOTE = "";

    public static final String DEFAULT_SESSION = "";

    public static final Long DEFAULT_MSGID = 0L;

    private static final long serialVersionUID = 0L;

    /**
     * The UINT64 adapter stores the unsigned value in a signed Long, so values above
     * Long.MAX_VALUE read as negative numbers.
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
    public final Long join_uid;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String note;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String session;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msgid;

    static {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Used for messages built in code: no unknown fields exist yet, so ByteString.EMPTY is passed
     * on.
     */
    public CGroupJoinNotify(Long gid, Long join_uid, String note, String session, Long msgid) {
        this(gid, join_uid, note, session, msgid, ByteString.EMPTY);
    }

    public CGroupJoinNotify(Long gid, Long join_uid, String note, String session, Long msgid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.join_uid = join_uid;
        this.note = note;
        this.session = session;
        this.msgid = msgid;
    }

    @Override
    public CGroupJoinNotifyBuilder newBuilder() {
        CGroupJoinNotifyBuilder builder = new CGroupJoinNotifyBuilder();
        builder.gid = gid;
        builder.join_uid = join_uid;
        builder.note = note;
        builder.session = session;
        builder.msgid = msgid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CGroupJoinNotify)) return false;
        CGroupJoinNotify o = (CGroupJoinNotify) other;
        // Every comparison is null-safe, so two messages missing the same field still match.
        // Unknown fields must match too.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(gid, o.gid)
                && com.squareup.wire.internal.Internal.equals(join_uid, o.join_uid)
                && com.squareup.wire.internal.Internal.equals(note, o.note)
                && com.squareup.wire.internal.Internal.equals(session, o.session)
                && com.squareup.wire.internal.Internal.equals(msgid, o.msgid);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the base class's hashCode field, where 0 means "not computed", so a
        // hash that truly comes out as 0 is recomputed on every call. Example with unknown-field
        // hash u, gid 5 and the rest null: u*37+5, then times 37 four more times, wrapping on int
        // overflow.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (gid != null ? gid.hashCode() : 0);
            result = result * 37 + (join_uid != null ? join_uid.hashCode() : 0);
            result = result * 37 + (note != null ? note.hashCode() : 0);
            result = result * 37 + (session != null ? session.hashCode() : 0);
            result = result * 37 + (msgid != null ? msgid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gid != null) builder.append(", gid=").append(gid);
        if (join_uid != null) builder.append(", join_uid=").append(join_uid);
        if (note != null) builder.append(", note=").append(note);
        if (session != null) builder.append(", session=").append(session);
        if (msgid != null) builder.append(", msgid=").append(msgid);
        // Each present field is appended after a ", " prefix, and replace(0, 2, ...) swaps the
        // first prefix for the type name. With only gid 5 set this gives CGroupJoinNotify{gid=5},
        // and with nothing set it gives CGroupJoinNotify{}.
        return builder.replace(0, 2, "CGroupJoinNotify{").append('}').toString();
    }
}

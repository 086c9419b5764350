/*
 * Wire notification message about a group member addition, holding a group id, a from_uid, a
 * session byte string and a message id at tags 1 to 4. The three ids are unsigned 64-bit on the
 * wire and held in Long fields, and session is raw bytes. Instances are built through the
 * constructors or copied into a builder. equals and hashCode combine the unknown fields with the
 * four fields in tag order, and toString lists only the non-null fields.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupAddMemberNotify extends Message<CGroupAddMemberNotify, CGroupAddMemberNotifyBuilder> {
    public static final ProtoAdapter<CGroupAddMemberNotify> ADAPTER = 
        new CGroupAddMemberNotifyAdapter();
    
    private static final long serialVersionUID = 0L;
    
    /**
     * Zero or empty defaults for each tag; an unset field stays null instead of taking these.
     */
    public static final Long DEFAULT_GID = 0L;
    
    public static final Long DEFAULT_FROM_UID = 0L;
    
    public static final ByteString DEFAULT_SESSION = ByteString.EMPTY;
    
    public static final Long DEFAULT_MSGID = 0L;
    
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
    public final Long from_uid;
    
    /**
     * Tag 3, bytes passed through without inspection. It has the same type as the session field of
     * CGroupAddMemberAckReq, though nothing here links the two.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString session;
    
    /**
     * id of message.
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msgid;
    
    // Keeps a class reference to Hack; the branch never runs.
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    /**
     * Convenience constructor with empty unknown fields.
     */
    public CGroupAddMemberNotify(Long gid, Long from_uid, ByteString session, Long msgid) {
        this(gid, from_uid, session, msgid, ByteString.EMPTY);
    }
    
    public CGroupAddMemberNotify(Long gid, Long from_uid, ByteString session, Long msgid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.from_uid = from_uid;
        this.session = session;
        this.msgid = msgid;
    }
    
    /**
     * Copies all four field references and the unknown fields into a new builder. Later edits to
     * the builder do not touch this instance, since its fields are final.
     */
    @Override
    public CGroupAddMemberNotifyBuilder newBuilder() {
        CGroupAddMemberNotifyBuilder builder = new CGroupAddMemberNotifyBuilder();
        builder.gid = gid;
        builder.from_uid = from_uid;
        builder.session = session;
        builder.msgid = msgid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CGroupAddMemberNotify)) return false;
        CGroupAddMemberNotify o = (CGroupAddMemberNotify)other;
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(gid, o.gid)
                && com.squareup.wire.internal.Internal.equals(from_uid, o.from_uid)
                && com.squareup.wire.internal.Internal.equals(session, o.session)
                && com.squareup.wire.internal.Internal.equals(msgid, o.msgid);
    }
    
    /**
     * Example with unknown-field hash h, gid=1, from_uid=0, session=null and msgid=5:
     * (((h*37+1)*37+0)*37+0)*37+5, which is 1874161h+50658. A zero id and a null session add the
     * same 0.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (gid != null ? gid.hashCode() : 0);
            result = result * 37 + (from_uid != null ? from_uid.hashCode() : 0);
            result = result * 37 + (session != null ? session.hashCode() : 0);
            result = result * 37 + (msgid != null ? msgid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    /**
     * The session is printed through ByteString.toString, not decoded as text.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gid != null) builder.append(", gid=").append(gid);
        if (from_uid != null) builder.append(", from_uid=").append(from_uid);
        if (session != null) builder.append(", session=").append(session);
        if (msgid != null) builder.append(", msgid=").append(msgid);
        return builder.replace(0, 2, "CGroupAddMemberNotify{").append('}').toString();
    }
}

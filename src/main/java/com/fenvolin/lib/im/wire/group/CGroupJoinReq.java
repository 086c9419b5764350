/*
 * Models a request message carrying a UINT64 id and a note string, encoded through ADAPTER by the
 * Wire Message base class. Instances are immutable: newBuilder copies both fields plus any unknown
 * fields for edits. equals, hashCode and toString cover the same two fields in tag order.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupJoinReq extends Message<CGroupJoinReq, CGroupJoinReqBuilder> {
    public static final ProtoAdapter<CGroupJoinReq> ADAPTER = new ProtoAdapter_CGroupJoinReq();

    /**
     * The constructors do not substitute these defaults, so a null gid or note stays null.
     */
    public static final Long DEFAULT_GID = 0L;

    public static final String DEFAULT_NOTE = "";

    private static final long serialVersionUID = 0L;

    /**
     * Stored as a signed Long, so an unsigned value above Long.MAX_VALUE appears negative.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long gid;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String note;

    static {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Starts with no unknown fields, which is the normal case for a message created in code.
     */
    public CGroupJoinReq(Long gid, String note) {
        this(gid, note, ByteString.EMPTY);
    }

    public CGroupJoinReq(Long gid, String note, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.note = note;
    }

    @Override
    public CGroupJoinReqBuilder newBuilder() {
        CGroupJoinReqBuilder builder = new CGroupJoinReqBuilder();
        builder.gid = gid;
        builder.note = note;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CGroupJoinReq)) return false;
        CGroupJoinReq o = (CGroupJoinReq) other;
        // Both fields and the unknown fields must match. Two nulls in the same field compare as
        // equal.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(gid, o.gid)
                && com.squareup.wire.internal.Internal.equals(note, o.note);
    }

    @Override
    public int hashCode() {
        // Computed once and cached; a result of 0 is treated as "not yet computed". Example: gid 7
        // and note null give (u*37+7)*37, where u is the unknown-field hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (gid != null ? gid.hashCode() : 0);
            result = result * 37 + (note != null ? note.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gid != null) builder.append(", gid=").append(gid);
        if (note != null) builder.append(", note=").append(note);
        // With only note "hi" set this yields CGroupJoinReq{note=hi}.
        return builder.replace(0, 2, "CGroupJoinReq{").append('}').toString();
    }
}

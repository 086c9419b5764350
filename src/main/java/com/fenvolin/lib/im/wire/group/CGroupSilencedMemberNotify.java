/*
 * Immutable Wire protobuf message with four optional unsigned 64-bit fields, gid, sil_uid, msgid
 * and turn, under tags 1 to 4. ADAPTER encodes and decodes it and is given to the superclass,
 * while unrecognised tags ride along in unknownFields. newBuilder copies all four fields and the
 * unknown bytes, so a change is made by building a new message. equals and hashCode include every
 * field and the unknown bytes, and toString lists only non-null fields.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupSilencedMemberNotify extends Message<CGroupSilencedMemberNotify, CGroupSilencedMemberNotifyBuilder> {

    public static final ProtoAdapter<CGroupSilencedMemberNotify> ADAPTER = new CGroupSilencedMemberNotifyAdapter();
    /**
     * No constructor substitutes these zeros for null, so an absent field stays null.
     */
    public static final Long DEFAULT_GID = 0L;
    public static final Long DEFAULT_SIL_UID = 0L;
    public static final Long DEFAULT_MSGID = 0L;
    public static final Long DEFAULT_TURN = 0L;
    private static final long serialVersionUID = 0L;
    /**
     * Each UINT64 field sits in a signed Long, so unsigned values above Long.MAX_VALUE read as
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
    public final Long sil_uid;
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msgid;
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long turn;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CGroupSilencedMemberNotify(Long gid, Long sil_uid, Long msgid, Long turn) {
        // Messages created in code have no unknown bytes.
        this(gid, sil_uid, msgid, turn, ByteString.EMPTY);
    }

    /**
     * Takes the raw bytes of unrecognised tags so they are kept with the four fields.
     */
    public CGroupSilencedMemberNotify(Long gid, Long sil_uid, Long msgid, Long turn, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.sil_uid = sil_uid;
        this.msgid = msgid;
        this.turn = turn;
    }

    @Override
    public CGroupSilencedMemberNotifyBuilder newBuilder() {
        CGroupSilencedMemberNotifyBuilder cGroupSilencedMemberNotifyBuilder = new CGroupSilencedMemberNotifyBuilder();
        cGroupSilencedMemberNotifyBuilder.gid = this.gid;
        cGroupSilencedMemberNotifyBuilder.sil_uid = this.sil_uid;
        cGroupSilencedMemberNotifyBuilder.msgid = this.msgid;
        cGroupSilencedMemberNotifyBuilder.turn = this.turn;
        // Copying the unknown bytes lets the rebuilt message keep any extra tags.
        cGroupSilencedMemberNotifyBuilder.addUnknownFields(unknownFields());
        return cGroupSilencedMemberNotifyBuilder;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CGroupSilencedMemberNotify)) {
            return false;
        }
        CGroupSilencedMemberNotify cGroupSilencedMemberNotify = (CGroupSilencedMemberNotify) obj;
        // Unknown bytes are compared first, then the fields in tag order; Internal.equals lets two
        // nulls match but null never matches 0.
        if (Internal.equals(unknownFields(), cGroupSilencedMemberNotify.unknownFields()) && Internal.equals(this.gid, cGroupSilencedMemberNotify.gid) && Internal.equals(this.sil_uid, cGroupSilencedMemberNotify.sil_uid) && Internal.equals(this.msgid, cGroupSilencedMemberNotify.msgid) && Internal.equals(this.turn, cGroupSilencedMemberNotify.turn)) {
            equal = true;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // A cached 0 means not yet computed, so a true hash of 0 is recomputed each call.
        int result = this.hashCode;
        if (result == 0) {
            // Starts from the unknown bytes' hash u; small non-negative Longs hash to themselves,
            // so gid=2 and sil_uid=9 give (2 + 37u)*37 + 9.
            int hashCode = (((this.gid != null ? this.gid.hashCode() : 0) + (unknownFields().hashCode() * 37)) * 37) + (this.sil_uid != null ? this.sil_uid.hashCode() : 0);
            // Continues the same 37-multiplier chain: with that value h, msgid=4 and turn=1 give
            // (4 + 37h)*37 + 1.
            hashCode = (((this.msgid != null ? this.msgid.hashCode() : 0) + (hashCode * 37)) * 37) + (this.turn != null ? this.turn.hashCode() : 0);
            this.hashCode = hashCode;
            return hashCode;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.gid != null) {
            stringBuilder.append(", gid=").append(this.gid);
        }
        if (this.sil_uid != null) {
            stringBuilder.append(", sil_uid=").append(this.sil_uid);
        }
        if (this.msgid != null) {
            stringBuilder.append(", msgid=").append(this.msgid);
        }
        if (this.turn != null) {
            stringBuilder.append(", turn=").append(this.turn);
        }
        // Every part begins with ", " so replacing the first two characters leaves
        // CGroupSilencedMemberNotify{gid=2, turn=1} when only those two are set.
        return stringBuilder.replace(0, 2, "CGroupSilencedMemberNotify{").append('}').toString();
    }
}

/*
 * Immutable Wire protobuf message with four optional fields under tags 1 to 4: three unsigned
 * 64-bit ids (gid, uid, msgid) and a nickname string. The shared ADAPTER does the encoding and
 * decoding and is handed to the superclass, while bytes for tags the schema does not know are kept
 * in unknownFields. newBuilder copies every field plus those unknown bytes into a fresh builder,
 * so any change produces a new message and this one stays as it was. equals, hashCode and toString
 * all deal with null fields directly and never swap in a DEFAULT_ value.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupSetNicknameNotify extends Message<CGroupSetNicknameNotify, CGroupSetNicknameNotifyBuilder> {

    /**
     * One codec instance serves every message of this type; each constructor passes it to the
     * superclass.
     */
    public static final ProtoAdapter<CGroupSetNicknameNotify> ADAPTER = new CGroupSetNicknameNotifyAdapter();
    /**
     * These zero and empty defaults are not applied by the constructors, so a field passed as null
     * stays null.
     */
    public static final Long DEFAULT_GID = 0L;
    public static final Long DEFAULT_UID = 0L;
    public static final Long DEFAULT_MSGID = 0L;
    public static final String DEFAULT_NICKNAME = "";
    private static final long serialVersionUID = 0L;
    /**
     * UINT64 is held in a signed Long, so an unsigned value above Long.MAX_VALUE reads as negative
     * in Java.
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
    public final Long uid;
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msgid;
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CGroupSetNicknameNotify(Long gid, Long uid, Long msgid, String nickname) {
        // Messages built in code start with no unknown bytes.
        this(gid, uid, msgid, nickname, ByteString.EMPTY);
    }

    /**
     * Takes the raw bytes of unrecognised tags so they stay with the known fields.
     */
    public CGroupSetNicknameNotify(Long gid, Long uid, Long msgid, String nickname, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.uid = uid;
        this.msgid = msgid;
        this.nickname = nickname;
    }

    @Override
    public CGroupSetNicknameNotifyBuilder newBuilder() {
        CGroupSetNicknameNotifyBuilder cGroupSetNicknameNotifyBuilder = new CGroupSetNicknameNotifyBuilder();
        cGroupSetNicknameNotifyBuilder.gid = this.gid;
        cGroupSetNicknameNotifyBuilder.uid = this.uid;
        cGroupSetNicknameNotifyBuilder.msgid = this.msgid;
        cGroupSetNicknameNotifyBuilder.nickname = this.nickname;
        // Carrying the unknown bytes over means a message rebuilt from this builder still holds
        // the same extra tags.
        cGroupSetNicknameNotifyBuilder.addUnknownFields(unknownFields());
        return cGroupSetNicknameNotifyBuilder;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CGroupSetNicknameNotify)) {
            return false;
        }
        CGroupSetNicknameNotify cGroupSetNicknameNotify = (CGroupSetNicknameNotify) obj;
        // Unknown bytes count toward equality, so identical fields with different unrecognised
        // tags are not equal; Internal.equals treats two nulls as equal.
        if (Internal.equals(unknownFields(), cGroupSetNicknameNotify.unknownFields()) && Internal.equals(this.gid, cGroupSetNicknameNotify.gid) && Internal.equals(this.uid, cGroupSetNicknameNotify.uid) && Internal.equals(this.msgid, cGroupSetNicknameNotify.msgid) && Internal.equals(this.nickname, cGroupSetNicknameNotify.nickname)) {
            equal = true;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // this.hashCode is the superclass's cache and 0 means not yet computed, so a hash that
        // happens to be 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            // Each step multiplies the running value by 37 and adds the next field, starting from
            // the unknown bytes' hash u; small non-negative Longs hash to themselves, so gid=5 and
            // uid=7 give (5 + 37u)*37 + 7.
            int hashCode = (((this.gid != null ? this.gid.hashCode() : 0) + (unknownFields().hashCode() * 37)) * 37) + (this.uid != null ? this.uid.hashCode() : 0);
            hashCode = (((this.msgid != null ? this.msgid.hashCode() : 0) + (hashCode * 37)) * 37) + (this.nickname != null ? this.nickname.hashCode() : 0);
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
        if (this.uid != null) {
            stringBuilder.append(", uid=").append(this.uid);
        }
        if (this.msgid != null) {
            stringBuilder.append(", msgid=").append(this.msgid);
        }
        if (this.nickname != null) {
            stringBuilder.append(", nickname=").append(this.nickname);
        }
        // Every part starts with ", ", so replacing the first two characters swaps that separator
        // for the prefix; only uid=7 set gives CGroupSetNicknameNotify{uid=7}, and all fields null
        // gives CGroupSetNicknameNotify{} because replace on the empty builder just inserts.
        return stringBuilder.replace(0, 2, "CGroupSetNicknameNotify{").append('}').toString();
    }
}

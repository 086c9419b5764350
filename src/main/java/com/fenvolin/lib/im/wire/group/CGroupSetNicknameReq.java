/*
 * Immutable Wire protobuf message holding an unsigned 64-bit gid and uid and a nickname string
 * under tags 1 to 3. ADAPTER encodes and decodes it and is given to the superclass; unrecognised
 * tags travel in unknownFields. To change a value, call newBuilder, which copies all three fields
 * and the unknown bytes, and build a new message from it. equals and hashCode take in every field
 * and the unknown bytes, while toString shows only the non-null fields.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupSetNicknameReq extends Message<CGroupSetNicknameReq, CGroupSetNicknameReqBuilder> {

    public static final ProtoAdapter<CGroupSetNicknameReq> ADAPTER = new CGroupSetNicknameReqAdapter();
    /**
     * Constructors do not fall back to these defaults; a null argument stays null.
     */
    public static final Long DEFAULT_GID = 0L;
    public static final Long DEFAULT_UID = 0L;
    public static final String DEFAULT_NICKNAME = "";
    private static final long serialVersionUID = 0L;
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
    /**
     * An empty string and null are distinct values here, for example in equals.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CGroupSetNicknameReq(Long gid, Long uid, String nickname) {
        // No unknown bytes for messages created in code.
        this(gid, uid, nickname, ByteString.EMPTY);
    }

    /**
     * Used with bytes of tags the schema lacks, which are kept next to the known fields.
     */
    public CGroupSetNicknameReq(Long gid, Long uid, String nickname, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.uid = uid;
        this.nickname = nickname;
    }

    @Override
    public CGroupSetNicknameReqBuilder newBuilder() {
        CGroupSetNicknameReqBuilder cGroupSetNicknameReqBuilder = new CGroupSetNicknameReqBuilder();
        cGroupSetNicknameReqBuilder.gid = this.gid;
        cGroupSetNicknameReqBuilder.uid = this.uid;
        cGroupSetNicknameReqBuilder.nickname = this.nickname;
        // Copies the unknown bytes too, so the built copy keeps any extra tags.
        cGroupSetNicknameReqBuilder.addUnknownFields(unknownFields());
        return cGroupSetNicknameReqBuilder;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CGroupSetNicknameReq)) {
            return false;
        }
        CGroupSetNicknameReq cGroupSetNicknameReq = (CGroupSetNicknameReq) obj;
        // Unknown bytes are compared first, then each field in tag order; the first mismatch ends
        // the check with false.
        if (Internal.equals(unknownFields(), cGroupSetNicknameReq.unknownFields()) && Internal.equals(this.gid, cGroupSetNicknameReq.gid) && Internal.equals(this.uid, cGroupSetNicknameReq.uid) && Internal.equals(this.nickname, cGroupSetNicknameReq.nickname)) {
            equal = true;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means not yet computed, so a hash that is really 0 is recomputed
        // each call.
        int result = this.hashCode;
        if (result == 0) {
            int hashCode = (((this.gid != null ? this.gid.hashCode() : 0) + (unknownFields().hashCode() * 37)) * 37) + (this.uid != null ? this.uid.hashCode() : 0);
            // Folds nickname in as previous*37 + nickname.hashCode(), or + 0 when null; null and
            // the empty string, whose hash is 0, hash alike but still differ in equals.
            hashCode = (hashCode * 37) + (this.nickname != null ? this.nickname.hashCode() : 0);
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
        if (this.nickname != null) {
            stringBuilder.append(", nickname=").append(this.nickname);
        }
        // With gid=1 and nickname "a" the builder holds ", gid=1, nickname=a" and the result is
        // CGroupSetNicknameReq{gid=1, nickname=a}.
        return stringBuilder.replace(0, 2, "CGroupSetNicknameReq{").append('}').toString();
    }
}

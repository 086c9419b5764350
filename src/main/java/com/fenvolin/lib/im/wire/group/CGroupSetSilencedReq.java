/*
 * Immutable Wire protobuf message with an unsigned 64-bit gid and uid and an unsigned 32-bit time
 * under tags 1 to 3. ADAPTER does the encoding and is handed to the superclass, while unrecognised
 * tags stay in unknownFields. newBuilder copies the fields and unknown bytes so a change is made
 * by building a new message. equals and hashCode cover all three fields plus the unknown bytes;
 * toString lists only the non-null fields.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupSetSilencedReq extends Message<CGroupSetSilencedReq, CGroupSetSilencedReqBuilder> {

    public static final ProtoAdapter<CGroupSetSilencedReq> ADAPTER = new CGroupSetSilencedReqAdapter();
    public static final Long DEFAULT_GID = 0L;
    public static final Long DEFAULT_UID = 0L;
    /**
     * The zero default exists only as a constant; a null time is kept as null.
     */
    public static final Integer DEFAULT_TIME = 0;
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
     * UINT32 is carried in a signed Integer, so an unsigned value above Integer.MAX_VALUE reads as
     * negative.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer time;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CGroupSetSilencedReq(Long gid, Long uid, Integer time) {
        // Messages built in code carry no unknown bytes.
        this(gid, uid, time, ByteString.EMPTY);
    }

    /**
     * Keeps the bytes of unrecognised tags next to the three fields.
     */
    public CGroupSetSilencedReq(Long gid, Long uid, Integer time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.uid = uid;
        this.time = time;
    }

    @Override
    public CGroupSetSilencedReqBuilder newBuilder() {
        CGroupSetSilencedReqBuilder cGroupSetSilencedReqBuilder = new CGroupSetSilencedReqBuilder();
        cGroupSetSilencedReqBuilder.gid = this.gid;
        cGroupSetSilencedReqBuilder.uid = this.uid;
        cGroupSetSilencedReqBuilder.time = this.time;
        // Copying the unknown bytes keeps extra tags in the rebuilt message.
        cGroupSetSilencedReqBuilder.addUnknownFields(unknownFields());
        return cGroupSetSilencedReqBuilder;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CGroupSetSilencedReq)) {
            return false;
        }
        CGroupSetSilencedReq cGroupSetSilencedReq = (CGroupSetSilencedReq) obj;
        // A null time matches only another null time, so Integer 0 and null are not equal.
        if (Internal.equals(unknownFields(), cGroupSetSilencedReq.unknownFields()) && Internal.equals(this.gid, cGroupSetSilencedReq.gid) && Internal.equals(this.uid, cGroupSetSilencedReq.uid) && Internal.equals(this.time, cGroupSetSilencedReq.time)) {
            equal = true;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // A cached 0 means not yet computed, so a true hash of 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            int hashCode = (((this.gid != null ? this.gid.hashCode() : 0) + (unknownFields().hashCode() * 37)) * 37) + (this.uid != null ? this.uid.hashCode() : 0);
            // Integer.hashCode is the value itself, so time=60 adds exactly 60 to previous*37.
            hashCode = (hashCode * 37) + (this.time != null ? this.time.hashCode() : 0);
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
        if (this.time != null) {
            stringBuilder.append(", time=").append(this.time);
        }
        // With only time=60 set the output is CGroupSetSilencedReq{time=60}.
        return stringBuilder.replace(0, 2, "CGroupSetSilencedReq{").append('}').toString();
    }
}

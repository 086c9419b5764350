/*
 * Immutable protobuf message carrying a single unsigned 64-bit add_uid under tag 1, with unknown
 * fields kept from decoding. Equality and hashing cover add_uid and those bytes. toString prints
 * add_uid only when it is set, and newBuilder copies both values into a builder for edits.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CFollowAddReq extends Message<CFollowAddReq, CFollowAddReqBuilder>
{
    public static final ProtoAdapter<CFollowAddReq> ADAPTER = new CFollowAddReqAdapter();
    /**
     * Proto default 0, not applied by the constructors, so an unset add_uid is null.
     */
    public static final Long DEFAULT_ADD_UID = Long.valueOf(0L);
    private static final long serialVersionUID = 0L;

    /**
     * A Long holds all 64 bits of the unsigned value, so an id above Long.MAX_VALUE shows as
     * negative in Java.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long add_uid;

    static
    {
        if (Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public CFollowAddReq(Long add_uid)
    {
        this(add_uid, ByteString.EMPTY);
    }

    public CFollowAddReq(Long add_uid, ByteString unknownFields)
    {
        super(ADAPTER, unknownFields);
        this.add_uid = add_uid;
    }

    public boolean equals(Object other)
    {
        boolean result = true;
        if (other != this)
        {
            if (!(other instanceof CFollowAddReq))
            {
                result = false;
            }
            else
            {
                CFollowAddReq req = (CFollowAddReq)other;
                if ((!Internal.equals(unknownFields(), req.unknownFields())) || (!Internal.equals(this.add_uid, req.add_uid)))
                    result = false;
            }
        }
        return result;
    }

    public int hashCode()
    {
        int i = this.hashCode;
        if (i == 0)
        {
            // For add_uid 12 and unknown-field hash u, the cached hash is 37u + 12. A zero result
            // is recomputed on each call.
            i = 37 * unknownFields().hashCode();
            i = (this.add_uid != null ? this.add_uid.hashCode() : 0) + i;
            this.hashCode = i;
        }
        return i;
    }

    public CFollowAddReqBuilder newBuilder()
    {
        CFollowAddReqBuilder builder = new CFollowAddReqBuilder();
        builder.add_uid = this.add_uid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // Output is "CFollowAddReq{add_uid=12}" for add_uid 12, or "CFollowAddReq{}" when add_uid
        // is null.
        if (this.add_uid != null)
            builder.append(", add_uid=").append(this.add_uid);
        return builder.replace(0, 2, "CFollowAddReq{").append('}').toString();
    }
}

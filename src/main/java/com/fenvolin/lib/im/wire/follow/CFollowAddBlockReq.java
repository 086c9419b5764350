/*
 * Immutable protobuf message carrying one unsigned 64-bit block_uid under tag 1. It follows the
 * same message pattern: ADAPTER handles wire encoding, and unknown fields from decoding are kept
 * and take part in equals and hashCode. newBuilder copies the state into a builder.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CFollowAddBlockReq extends Message<CFollowAddBlockReq, CFollowAddBlockReqBuilder>
{
    public static final ProtoAdapter<CFollowAddBlockReq> ADAPTER = new CFollowAddBlockReqAdapter();
    /**
     * Proto default only; the single-argument constructor stores a null block_uid as null.
     */
    public static final Long DEFAULT_BLOCK_UID = Long.valueOf(0L);
    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long block_uid;

    static
    {
        if (Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public CFollowAddBlockReq(Long block_uid)
    {
        this(block_uid, ByteString.EMPTY);
    }

    public CFollowAddBlockReq(Long block_uid, ByteString unknownFields)
    {
        super(ADAPTER, unknownFields);
        this.block_uid = block_uid;
    }

    public boolean equals(Object other)
    {
        boolean result = true;
        if (other != this)
        {
            if (!(other instanceof CFollowAddBlockReq))
            {
                result = false;
            }
            else
            {
                CFollowAddBlockReq req = (CFollowAddBlockReq)other;
                // Two instances match only when both the unknown-field bytes and block_uid agree,
                // with null equal to null.
                if ((!Internal.equals(unknownFields(), req.unknownFields())) || (!Internal.equals(this.block_uid, req.block_uid)))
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
            // With only one field, the fold is 37u plus the Long hash, so block_uid 9 gives 37u +
            // 9. A result of 0 is not cached, so such an instance recomputes its hash on every
            // call.
            i = 37 * unknownFields().hashCode();
            i = (this.block_uid != null ? this.block_uid.hashCode() : 0) + i;
            this.hashCode = i;
        }
        return i;
    }

    public CFollowAddBlockReqBuilder newBuilder()
    {
        CFollowAddBlockReqBuilder builder = new CFollowAddBlockReqBuilder();
        builder.block_uid = this.block_uid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        if (this.block_uid != null)
            builder.append(", block_uid=").append(this.block_uid);
        // A null block_uid leaves the builder empty and gives "CFollowAddBlockReq{}".
        return builder.replace(0, 2, "CFollowAddBlockReq{").append('}').toString();
    }
}

/*
 * Represents a Wire protobuf message that declares no fields, so an instance holds only the
 * unknown-field bytes given to its constructor, and newBuilder copies those bytes into a fresh
 * builder.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CFollowAddBlockResp extends Message<CFollowAddBlockResp, CFollowAddBlockRespBuilder>
{
    public static final ProtoAdapter<CFollowAddBlockResp> ADAPTER = new CFollowAddBlockRespAdapter();
    private static final long serialVersionUID = 0L;

    static
    {
        if (Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public CFollowAddBlockResp()
    {
        // The no-argument form starts with no unknown fields.
        this(ByteString.EMPTY);
    }

    public CFollowAddBlockResp(ByteString unknownFields)
    {
        super(ADAPTER, unknownFields);
    }

    public boolean equals(Object other)
    {
        // Every instance equals every other, whatever its unknown fields, since there are no
        // declared fields to compare.
        return other instanceof CFollowAddBlockResp;
    }

    public int hashCode()
    {
        // A constant hash keeps the contract with equals, as all instances are equal.
        return 0;
    }

    public CFollowAddBlockRespBuilder newBuilder()
    {
        CFollowAddBlockRespBuilder builder = new CFollowAddBlockRespBuilder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // On the empty builder, replace clamps end 2 down to length 0 and so just inserts, making
        // the result always CFollowAddBlockResp{}.
        return builder.replace(0, 2, "CFollowAddBlockResp{").append('}').toString();
    }
}

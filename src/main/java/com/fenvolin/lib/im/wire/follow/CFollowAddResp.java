/*
 * Wire protobuf message with no declared fields; an instance carries only the unknown-field bytes
 * handed to its constructor, and newBuilder seeds a new builder with them.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CFollowAddResp extends Message<CFollowAddResp, CFollowAddRespBuilder>
{
    public static final ProtoAdapter<CFollowAddResp> ADAPTER = new CFollowAddRespAdapter();
    private static final long serialVersionUID = 0L;

    static
    {
        if (Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public CFollowAddResp()
    {
        // Defaults to empty unknown fields.
        this(ByteString.EMPTY);
    }

    public CFollowAddResp(ByteString unknownFields)
    {
        super(ADAPTER, unknownFields);
    }

    public boolean equals(Object other)
    {
        // All instances compare equal, with unknown fields ignored.
        return other instanceof CFollowAddResp;
    }

    public int hashCode()
    {
        // One hash shared by the whole class fits equals treating every instance as equal.
        return CFollowAddResp.class.hashCode();
    }

    public CFollowAddRespBuilder newBuilder()
    {
        CFollowAddRespBuilder builder = new CFollowAddRespBuilder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // Replace on an empty builder clamps its end from 2 to 0 and acts as an insert, so the
        // output is always CFollowAddResp{}.
        return builder.replace(0, 2, "CFollowAddResp{").append('}').toString();
    }
}

/*
 * A Wire protobuf message that declares no fields, so its whole content is the unknown-field bytes
 * it carries; the shared ADAPTER handles encoding, newBuilder moves those bytes into a builder,
 * and equality and hashing use only them.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupAddMemberAckResp extends Message<CGroupAddMemberAckResp, CGroupAddMemberAckRespBuilder> {
    public static final ProtoAdapter<CGroupAddMemberAckResp> ADAPTER = 
        new CGroupAddMemberAckRespAdapter();
    
    private static final long serialVersionUID = 0L;
    
    // Keeps a class reference to Hack; the branch never runs.
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public CGroupAddMemberAckResp() {
        // An empty ByteString means no unknown fields, so all no-argument instances are equal.
        this(ByteString.EMPTY);
    }
    
    public CGroupAddMemberAckResp(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }
    
    @Override
    public CGroupAddMemberAckRespBuilder newBuilder() {
        CGroupAddMemberAckRespBuilder builder = new CGroupAddMemberAckRespBuilder();
        // Copying the unknown fields lets a rebuilt message keep bytes it could not interpret.
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    @Override
    public boolean equals(Object other) {
        // Two instances are equal when their unknown fields are equal.
        return other instanceof CGroupAddMemberAckResp
                && unknownFields().equals(((CGroupAddMemberAckResp) other).unknownFields());
    }
    
    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }
    
    @Override
    public String toString() {
        // On an empty builder, replace(0, 2, ...) clamps its end to length 0 and acts as an
        // insert, yielding "CGroupAddMemberAckResp{}".
        return new StringBuilder().replace(0, 2, "CGroupAddMemberAckResp{").append('}').toString();
    }
}

/*
 * Immutable protobuf message holding a uid (tag 1) and a last_msgid (tag 2), both unsigned 64-bit
 * numbers carried in Long fields. Instances are made by the constructors or decoded by the
 * adapter. They are compared and hashed over both fields and the unknown-field bytes, and changed
 * only by copying through newBuilder into a builder.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CFansInfo extends Message<CFansInfo, CFansInfoBuilder>
{
    public static final ProtoAdapter<CFansInfo> ADAPTER = new CFansInfoAdapter();
    /**
     * Proto default of 0 for tag 2. A constructor given null keeps null, so readers must handle a
     * missing last_msgid themselves.
     */
    public static final Long DEFAULT_LAST_MSGID = Long.valueOf(0L);
    public static final Long DEFAULT_UID = Long.valueOf(0L);
    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long last_msgid;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uid;

    static
    {
        if (Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public CFansInfo(Long uid, Long last_msgid)
    {
        this(uid, last_msgid, ByteString.EMPTY);
    }

    /**
     * Passes ADAPTER to the superclass along with the unknown-field bytes, which are then read by
     * equals, hashCode and newBuilder.
     */
    public CFansInfo(Long uid, Long last_msgid, ByteString unknownFields)
    {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.last_msgid = last_msgid;
    }

    public boolean equals(Object other)
    {
        boolean result = true;
        if (other != this)
        {
            if (!(other instanceof CFansInfo))
            {
                result = false;
            }
            else
            {
                CFansInfo info = (CFansInfo)other;
                if ((!Internal.equals(unknownFields(), info.unknownFields())) || (!Internal.equals(this.uid, info.uid)) || (!Internal.equals(this.last_msgid, info.last_msgid)))
                    result = false;
            }
        }
        return result;
    }

    public int hashCode()
    {
        // Example: unknown-field hash u, uid 3 and last_msgid null give (37u + 3) * 37 + 0. The
        // result is stored in the inherited hashCode field unless it is 0.
        int i = this.hashCode;
        if (i == 0)
        {
            i = 37 * unknownFields().hashCode();
            i = ((this.uid != null ? this.uid.hashCode() : 0) + i) * 37;
            i = (this.last_msgid != null ? this.last_msgid.hashCode() : 0) + i;
            this.hashCode = i;
        }
        return i;
    }

    public CFansInfoBuilder newBuilder()
    {
        CFansInfoBuilder builder = new CFansInfoBuilder();
        builder.uid = this.uid;
        builder.last_msgid = this.last_msgid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        if (this.uid != null)
            builder.append(", uid=").append(this.uid);
        if (this.last_msgid != null)
            builder.append(", last_msgid=").append(this.last_msgid);
        // With neither uid nor last_msgid set the output is "CFansInfo{}"; otherwise the first ",
        // " is replaced by the class prefix.
        return builder.replace(0, 2, "CFansInfo{").append('}').toString();
    }
}

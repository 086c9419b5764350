/*
 * Immutable protobuf message pairing a numeric block_uid (tag 1) with a block_name string (tag 2),
 * encoded and decoded by a separate adapter. Fields are public and final. Equality and hashing
 * cover both fields plus the unknown-field bytes kept from decoding, and newBuilder copies
 * everything into a mutable builder for changes.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CBlockInfo extends Message<CBlockInfo, CBlockInfoBuilder>
{
    public static final ProtoAdapter<CBlockInfo> ADAPTER = new CBlockInfoAdapter();
    public static final String DEFAULT_BLOCK_NAME = "";
    /**
     * Proto default for tag 1. The constructors do not substitute it, so an absent block_uid stays
     * null in the field.
     */
    public static final Long DEFAULT_BLOCK_UID = Long.valueOf(0L);
    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String block_name;

    /**
     * Unsigned 64-bit on the wire but held in a signed Long, so ids above Long.MAX_VALUE read back
     * as negative numbers.
     */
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

    public CBlockInfo(Long block_uid, String block_name)
    {
        this(block_uid, block_name, ByteString.EMPTY);
    }

    /**
     * The unknown-field bytes are stored with the message and take part in equals, hashCode and
     * newBuilder.
     */
    public CBlockInfo(Long block_uid, String block_name, ByteString unknownFields)
    {
        super(ADAPTER, unknownFields);
        this.block_uid = block_uid;
        this.block_name = block_name;
    }

    public boolean equals(Object other)
    {
        boolean result = true;
        if (other != this)
        {
            if (!(other instanceof CBlockInfo))
            {
                result = false;
            }
            else
            {
                CBlockInfo info = (CBlockInfo)other;
                if ((!Internal.equals(unknownFields(), info.unknownFields())) || (!Internal.equals(this.block_uid, info.block_uid)) || (!Internal.equals(this.block_name, info.block_name)))
                    result = false;
            }
        }
        return result;
    }

    public int hashCode()
    {
        // Caches the hash in the inherited hashCode field, and a result of exactly 0 is recomputed
        // on each call. Example: with unknown-field hash u, block_uid 7 and block_name null, the
        // hash is ((37u + 7) * 37) + 0.
        int i = this.hashCode;
        if (i == 0)
        {
            i = 37 * unknownFields().hashCode();
            i = ((this.block_uid != null ? this.block_uid.hashCode() : 0) + i) * 37;
            i = (this.block_name != null ? this.block_name.hashCode() : 0) + i;
            this.hashCode = i;
        }
        return i;
    }

    public CBlockInfoBuilder newBuilder()
    {
        CBlockInfoBuilder builder = new CBlockInfoBuilder();
        builder.block_uid = this.block_uid;
        builder.block_name = this.block_name;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        if (this.block_uid != null)
            builder.append(", block_uid=").append(this.block_uid);
        if (this.block_name != null)
            builder.append(", block_name=").append(this.block_name);
        // Each present field adds a leading ", ", and replace swaps those first two characters for
        // the class prefix. For example, ", block_uid=7" becomes "CBlockInfo{block_uid=7}", and
        // with no fields the empty builder yields "CBlockInfo{}".
        return builder.replace(0, 2, "CBlockInfo{").append('}').toString();
    }
}

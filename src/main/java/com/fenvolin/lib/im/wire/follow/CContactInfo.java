/*
 * Immutable protobuf message for one contact entry, under tags 1 to 10. It holds a uid and sid,
 * name, headimg, memo and ex_info strings, last_msg_data bytes, unread and isblock as unsigned
 * 32-bit numbers, and a 64-bit time. The constructors take the ten values in tag order, which
 * differs from the order the fields are declared in, and keep unknown fields from decoding.
 * equals, hashCode, toString and newBuilder each walk the fields in that same tag order, so a new
 * field must be added to all four methods and to both constructors.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CContactInfo extends Message<CContactInfo, CContactInfoBuilder>
{
    public static final ProtoAdapter<CContactInfo> ADAPTER = new CContactInfoAdapter();
    public static final String DEFAULT_EX_INFO = "";
    public static final String DEFAULT_HEADIMG = "";
    /**
     * Defaults declared without initialisers are assigned in the static block below. None of the
     * defaults is applied by the constructors, so absent fields remain null rather than taking
     * these values.
     */
    public static final ByteString DEFAULT_LAST_MSG_DATA;
    public static final String DEFAULT_MEMO = "";
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_SID = "";
    public static final Long DEFAULT_TIME;
    public static final Long DEFAULT_UID = Long.valueOf(0L);
    public static final Integer DEFAULT_UNREAD;
    public static final Integer DEFAULT_ISBLOCK;
    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ex_info;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String headimg;

    /**
     * Opaque bytes: the message stores them as given and never parses them.
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString last_msg_data;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String memo;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sid;

    @WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long time;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uid;

    /**
     * Unsigned 32-bit on the wire but held in a signed Integer, so values above Integer.MAX_VALUE
     * come back negative. The same holds for isblock.
     */
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer unread;

    /**
     * Tag 8 sits between memo (7) and ex_info (9) in every method below, even though it is
     * declared last.
     */
    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer isblock;

    /**
     * Static initialisers run in textual order, so these four defaults are set only after ADAPTER
     * at the top of the class has been created.
     */
    static
    {
        DEFAULT_UNREAD = Integer.valueOf(0);
        DEFAULT_ISBLOCK = Integer.valueOf(0);
        DEFAULT_TIME = Long.valueOf(0L);
        DEFAULT_LAST_MSG_DATA = ByteString.EMPTY;
    }

    static
    {
        if (Boolean.FALSE)
            System.out.println(Hack.class);
    }

    /**
     * Convenience form for new messages with no unknown fields. Arguments follow tag order 1 to
     * 10, not field declaration order, so swapping two String arguments such as sid and name
     * compiles without complaint.
     */
    public CContactInfo(Long uid, String sid, String name, ByteString last_msg_data, Integer unread, String headimg, String memo, Integer isblock, String ex_info, Long time)
    {
        this(uid, sid, name, last_msg_data, unread, headimg, memo, isblock, ex_info, time, ByteString.EMPTY);
    }

    public CContactInfo(Long uid, String sid, String name, ByteString last_msg_data, Integer unread, String headimg, String memo, Integer isblock, String ex_info, Long time, ByteString unknownFields)
    {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.sid = sid;
        this.name = name;
        this.last_msg_data = last_msg_data;
        this.unread = unread;
        this.headimg = headimg;
        this.memo = memo;
        this.isblock = isblock;
        this.ex_info = ex_info;
        this.time = time;
    }

    public boolean equals(Object other)
    {
        boolean result = true;
        if (other != this)
        {
            if (!(other instanceof CContactInfo))
            {
                result = false;
            }
            else
            {
                CContactInfo info = (CContactInfo)other;
                // Short-circuits on the first mismatch, checking unknown fields first and then
                // each field in tag order. Wire's Internal.equals treats two nulls as equal.
                if ((!Internal.equals(unknownFields(), info.unknownFields())) || (!Internal.equals(this.uid, info.uid)) || (!Internal.equals(this.sid, info.sid)) || (!Internal.equals(this.name, info.name)) || (!Internal.equals(this.last_msg_data, info.last_msg_data)) || (!Internal.equals(this.unread, info.unread)) || (!Internal.equals(this.headimg, info.headimg)) || (!Internal.equals(this.memo, info.memo)) || (!Internal.equals(this.isblock, info.isblock)) || (!Internal.equals(this.ex_info, info.ex_info)) || (!Internal.equals(this.time, info.time)))
                    result = false;
            }
        }
        return result;
    }

    public int hashCode()
    {
        // Folds ten fields with the multiplier 37, and a null field contributes 0. So unread null
        // and unread 0 hash the same although equals tells them apart, and a computed hash of 0 is
        // never cached.
        int i = this.hashCode;
        if (i == 0)
        {
            i = 37 * unknownFields().hashCode();
            i = ((this.uid != null ? this.uid.hashCode() : 0) + i) * 37;
            i = ((this.sid != null ? this.sid.hashCode() : 0) + i) * 37;
            i = ((this.name != null ? this.name.hashCode() : 0) + i) * 37;
            i = ((this.last_msg_data != null ? this.last_msg_data.hashCode() : 0) + i) * 37;
            i = ((this.unread != null ? this.unread.hashCode() : 0) + i) * 37;
            i = ((this.headimg != null ? this.headimg.hashCode() : 0) + i) * 37;
            i = ((this.memo != null ? this.memo.hashCode() : 0) + i) * 37;
            i = ((this.isblock != null ? this.isblock.hashCode() : 0) + i) * 37;
            i = ((this.ex_info != null ? this.ex_info.hashCode() : 0) + i) * 37;
            i = (this.time != null ? this.time.hashCode() : 0) + i;
            this.hashCode = i;
        }
        return i;
    }

    /**
     * Copies all ten fields and the unknown-field bytes into a new builder, passing along the same
     * ByteString and String references.
     */
    public CContactInfoBuilder newBuilder()
    {
        CContactInfoBuilder builder = new CContactInfoBuilder();
        builder.uid = this.uid;
        builder.sid = this.sid;
        builder.name = this.name;
        builder.last_msg_data = this.last_msg_data;
        builder.unread = this.unread;
        builder.headimg = this.headimg;
        builder.memo = this.memo;
        builder.isblock = this.isblock;
        builder.ex_info = this.ex_info;
        builder.time = this.time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        if (this.uid != null)
            builder.append(", uid=").append(this.uid);
        if (this.sid != null)
            builder.append(", sid=").append(this.sid);
        if (this.name != null)
            builder.append(", name=").append(this.name);
        if (this.last_msg_data != null)
            builder.append(", last_msg_data=").append(this.last_msg_data);
        if (this.unread != null)
            builder.append(", unread=").append(this.unread);
        if (this.headimg != null)
            builder.append(", headimg=").append(this.headimg);
        if (this.memo != null)
            builder.append(", memo=").append(this.memo);
        if (this.isblock != null)
            builder.append(", isblock=").append(this.isblock);
        if (this.ex_info != null)
            builder.append(", ex_info=").append(this.ex_info);
        if (this.time != null)
            builder.append(", time=").append(this.time);
        // With uid 5 and sid "a" set and the rest null, the text is "CContactInfo{uid=5, sid=a}".
        // The last_msg_data entry prints the ByteString's own toString.
        return builder.replace(0, 2, "CContactInfo{").append('}').toString();
    }
}

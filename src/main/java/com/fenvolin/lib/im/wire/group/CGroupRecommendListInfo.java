/*
 * Immutable Wire protobuf message holding three nullable fields: a list id as unsigned 64-bit (tag
 * 1), a title string (tag 2) and a total as unsigned 32-bit (tag 3). All three are encoded through
 * the shared ADAPTER. unknownFields travel with them through newBuilder, equals and hashCode.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

/**
 * 推荐群列表信息
 */
public final class CGroupRecommendListInfo extends Message<CGroupRecommendListInfo, CGroupRecommendListInfoBuilder> {

    public static final String DEFAULT_TITLE = "";

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<CGroupRecommendListInfo> ADAPTER = new CGroupRecommendListInfoAdapter();

    public static final Long DEFAULT_LIST_ID = 0L;

    public static final Integer DEFAULT_TOTAL = 0;

    /**
     * 群推荐列表ID
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long list_id;

    /**
     * 推荐列表的标题
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    /**
     * 列表总条数
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer total;

    // Keeps a reference to Hack so the class is loaded together with it
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CGroupRecommendListInfo(Long list_id, String title, Integer total) {
        this(list_id, title, total, ByteString.EMPTY);
    }

    /**
     * Values are stored unchecked and null means absent. uint64 or uint32 values above the signed
     * maximum arrive as negative Java numbers.
     */
    public CGroupRecommendListInfo(Long list_id, String title, Integer total, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.list_id = list_id;
        this.title = title;
        this.total = total;
    }

    @Override
    public CGroupRecommendListInfoBuilder newBuilder() {
        CGroupRecommendListInfoBuilder builder = new CGroupRecommendListInfoBuilder();
        builder.list_id = list_id;
        builder.title = title;
        builder.total = total;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CGroupRecommendListInfo)) return false;
        CGroupRecommendListInfo o = (CGroupRecommendListInfo) other;
        // Compares unknown fields first, then list_id, title and total, using null-safe equality
        // and stopping at the first mismatch.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(list_id, o.list_id)
                && Internal.equals(title, o.title)
                && Internal.equals(total, o.total);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Three rounds of multiply-by-37-then-add fold the fields in tag order, and a null
            // field adds 0. Example: unknown hash u, list_id 2, title null and total 10 give
            // ((u*37+2)*37+0)*37+10, since small Long and Integer values hash to themselves.
            result = unknownFields().hashCode();
            result = result * 37 + (list_id != null ? list_id.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (total != null ? total.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (list_id != null) builder.append(", list_id=").append(list_id);
        if (title != null) builder.append(", title=").append(title);
        if (total != null) builder.append(", total=").append(total);
        // Example: list_id 2 and title Hot give CGroupRecommendListInfo{list_id=2, title=Hot}. The
        // leading ", " of the first present field is what replace removes.
        return builder.replace(0, 2, "CGroupRecommendListInfo{").append('}').toString();
    }
}

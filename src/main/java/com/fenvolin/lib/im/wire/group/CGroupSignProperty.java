/*
 * Immutable Wire protobuf message with a single optional unsigned 32-bit field, official, under
 * tag 1, plus any unrecognised tag bytes in unknownFields. ADAPTER, given to the superclass, does
 * the encoding; newBuilder copies the field and unknown bytes so a changed copy can be built.
 * equals, hashCode and toString each handle a null official directly rather than using the
 * default.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.qualator.hack.Hack;

import okio.ByteString;

public final class CGroupSignProperty extends Message<CGroupSignProperty, CGroupSignPropertyBuilder> {

    public static final ProtoAdapter<CGroupSignProperty> ADAPTER = new CGroupSignPropertyAdapter();
    /**
     * Not applied by the constructors; a null official stays null.
     */
    public static final Integer DEFAULT_OFFICIAL = 0;
    private static final long serialVersionUID = 0L;
    /**
     * UINT32 is read into a signed Integer, so values above Integer.MAX_VALUE appear negative.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer official;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CGroupSignProperty(Integer official) {
        this(official, ByteString.EMPTY);
    }

    /**
     * Keeps unrecognised tag bytes alongside official.
     */
    public CGroupSignProperty(Integer official, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.official = official;
    }

    @Override
    public CGroupSignPropertyBuilder newBuilder() {
        CGroupSignPropertyBuilder cGroupSignPropertyBuilder = new CGroupSignPropertyBuilder();
        cGroupSignPropertyBuilder.official = this.official;
        cGroupSignPropertyBuilder.addUnknownFields(unknownFields());
        return cGroupSignPropertyBuilder;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CGroupSignProperty)) {
            return false;
        }
        CGroupSignProperty cGroupSignProperty = (CGroupSignProperty) obj;
        // Both the unknown bytes and official must match; two null officials count as equal.
        if (Internal.equals(unknownFields(), cGroupSignProperty.unknownFields()) && Internal.equals(this.official, cGroupSignProperty.official)) {
            equal = true;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // result serves as both cache read and new value: with official=3 it becomes u*37 + 3,
        // where u is the unknown bytes' hash, is stored, and comes back through the shared return.
        int result = this.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = (this.official != null ? this.official.hashCode() : 0) + (result * 37);
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.official != null) {
            stringBuilder.append(", official=").append(this.official);
        }
        // With official null the output is CGroupSignProperty{}; with official=1 it is
        // CGroupSignProperty{official=1}.
        return stringBuilder.replace(0, 2, "CGroupSignProperty{").append('}').toString();
    }
}

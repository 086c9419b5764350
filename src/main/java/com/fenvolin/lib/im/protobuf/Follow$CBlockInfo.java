/*
 * Holds one record with two optional fields in protobuf lite wire form: an unsigned 64-bit id as
 * field 1 and a UTF-8 text name as field 2. The stream constructor decodes tags into these fields
 * and sets a presence bit in bitField0_ for each field it sees; tags it does not know are kept as
 * raw bytes in unknownFields. getSerializedSize and writeTo turn the record back into bytes,
 * writing only fields whose bit is set and then those raw bytes. The static parse methods go
 * through PARSER, and the builder methods go through Follow$CBlockInfoBuilder. The name is kept as
 * either a String or a ByteString, and its two getters switch that form in place, so reading the
 * name can change what is stored.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

import java.io.IOException;
import java.io.InputStream;

public final class Follow$CBlockInfo extends GeneratedMessageLite implements Follow$CBlockInfoOrBuilder
{
    public static final int BLOCK_UID_FIELD_NUMBER = 1;
    public static final int BLOCK_NAME_FIELD_NUMBER = 2;
    /**
     * Every static parseFrom and parseDelimitedFrom overload, and getParserForType, uses this one
     * object, so assigning a different parser here changes how all of them parse.
     */
    public static com.google.protobuf.Parser<Follow$CBlockInfo> PARSER = new Follow$CBlockInfoParser();
    /**
     * Built with the noInit constructor, so its fields get their defaults only later, in the
     * static block at the end of the class.
     */
    private static final Follow$CBlockInfo defaultInstance = new Follow$CBlockInfo(true);
    private static final long serialVersionUID = 0L;
    final com.google.protobuf.ByteString unknownFields;
    /**
     * Presence bits: 1 means blockUid_ was read and 2 means blockName_ was read; a field whose bit
     * is clear is left out of the size and the output.
     */
    int bitField0_;
    /**
     * Holds the wire value as an unsigned 64-bit number, so values of 2^63 and above show up in
     * Java as negative longs.
     */
    long blockUid_;
    Object blockName_;
    /**
     * Holds -1 until isInitialized has run; after that it holds 1 for true or 0 for false.
     */
    private byte memoizedIsInitialized;
    /**
     * Holds -1 until getSerializedSize first computes the byte count, and the count itself after
     * that.
     */
    private int memoizedSerializedSize;

    /**
     * Leaves blockUid_ at 0 and blockName_ at null, because initFields is not called; the static
     * block fills them in for defaultInstance.
     */
    Follow$CBlockInfo(boolean noInit)
    {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    /**
     * Takes the unknown fields from the builder; both memo fields start at -1, so size and
     * initialization are worked out on first use.
     */
    Follow$CBlockInfo(com.google.protobuf.GeneratedMessageLite.Builder builder)
    {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Each known tag sets its field and its presence bit. If a tag appears twice, the second value
     * overwrites the first, so the last one wins. Any other tag goes to parseUnknownField, which
     * copies it into codedOutput so that writeTo can emit it again unchanged.
     */
    Follow$CBlockInfo(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults are set before reading, so a field missing from the input reads as 0 or ""
        // while its has* method stays false.
        this.initFields();
        com.google.protobuf.ByteString.Output       unknownFieldsOutput = com.google.protobuf.ByteString.newOutput();
        CodedOutputStream        codedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);

        try
        {
            boolean done = false;

            while (!done)
            {
                // readTag returns 0 at the end of input, and case 0 then stops the loop.
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        done = true;
                        break;

                    // parseUnknownField returns false on an end-group tag, which also ends this
                    // message.
                    default:
                        if (!this.parseUnknownField(input, codedOutput, extensionRegistry, tag))
                        {
                            done = true;
                        }
                        break;

                    // Tag 8 is field 1 with wire type 0 (1<<3|0), a varint. readUInt64 keeps all
                    // 64 bits, and writeUInt64 writes them back the same way.
                    case 8:
                        this.bitField0_ |= 1;
                        this.blockUid_ = input.readUInt64();
                        break;

                    // Tag 18 is field 2 with wire type 2 (2<<3|2), a length-prefixed run of bytes.
                    case 18:
                        com.google.protobuf.ByteString bs = input.readBytes();
                        this.bitField0_ |= 2;
                        // Stored as the raw ByteString; getBlockName turns it into a String on first read.
                        this.blockName_ = bs;
                }
            }
        }
        catch (com.google.protobuf.InvalidProtocolBufferException invalidProtocolBufferException)
        {
            // setUnfinishedMessage attaches this partly filled message, so a caller can read from
            // the exception the fields decoded before the error; throwUnchecked lets the checked
            // exception leave a constructor that does not declare it.
            throw throwUnchecked(invalidProtocolBufferException.setUnfinishedMessage(this));
        }
        catch (IOException ioException)
        {
            // Any other I/O failure is rethrown as an InvalidProtocolBufferException with the same
            // message text.
            throw throwUnchecked((new InvalidProtocolBufferException(ioException.getMessage())).setUnfinishedMessage(this));
        }
        finally
        {
            try
            {
                // codedOutput buffers what parseUnknownField wrote. Flushing it before
                // toByteString moves those bytes into unknownFieldsOutput, and doing this in
                // finally captures the unknown fields on failure as well.
                codedOutput.flush();
            }
            catch (IOException ignored)
            {

            }
            finally
            {
                this.unknownFields = unknownFieldsOutput.toByteString();
            }
            this.makeExtensionsImmutable();

        }

    }

    /**
     * Returns the one shared instance, which has no presence bits set: both has* methods return
     * false, and the getters return 0 and "".
     */
    public static Follow$CBlockInfo getDefaultInstance()
    {
        return defaultInstance;
    }

    public static Follow$CBlockInfoBuilder newBuilder()
    {
        return Follow$CBlockInfoBuilder.create();
    }

    /**
     * Starts from an empty builder and merges prototype into it, so the builder begins with
     * prototype's values.
     */
    public static Follow$CBlockInfoBuilder newBuilder(Follow$CBlockInfo prototype)
    {
        return newBuilder().mergeFrom(prototype);
    }

    public Follow$CBlockInfo getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    public com.google.protobuf.Parser<Follow$CBlockInfo> getParserForType()
    {
        return PARSER;
    }

    public boolean hasBlockUid()
    {
        // getBlockUid returns 0 both when field 1 is absent and when it was sent as 0; only this
        // bit check tells the two cases apart.
        return (this.bitField0_ & 1) == 1;
    }

    public long getBlockUid()
    {
        return this.blockUid_;
    }

    public boolean hasBlockName()
    {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * blockName_ holds either a String or a ByteString; this getter and getBlockNameBytes swap it between
     * the two forms in place.
     */
    public String getBlockName()
    {
        Object ref = this.blockName_;
        if (ref instanceof String)
        {
            return (String) ref;
        }
        else
        {
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            // The String is cached only when bs.isValidUtf8() holds; otherwise every call decodes again.
            if (bs.isValidUtf8())
            {
                this.blockName_ = s;
            }

            return s;
        }
    }

    /**
     * A String value is encoded to UTF-8 once and the ByteString is stored in its place, so size
     * and write calls reuse it; the next getBlockName call decodes it again.
     */
    public com.google.protobuf.ByteString getBlockNameBytes()
    {
        Object ref = this.blockName_;
        if (ref instanceof String)
        {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            this.blockName_ = b;
            return b;
        }
        else
        {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Sets values without touching bitField0_, so these defaults never count as present and are
     * never written.
     */
    private void initFields()
    {
        this.blockUid_ = 0L;
        this.blockName_ = "";
    }

    /**
     * No field here is checked, so the first call stores 1 and returns true, and later calls
     * return that stored 1.
     */
    public final boolean isInitialized()
    {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1)
        {
            return true;
        }
        else if (isInitialized == 0)
        {
            return false;
        }
        else
        {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public void writeTo(CodedOutputStream output) throws IOException
    {
        // Called first so the size is memoized and blockName_ is already a ByteString from
        // getBlockNameBytes; the returned value is not used here.
        this.getSerializedSize();
        // Fields are written in field-number order, each one only if its presence bit is set.
        if ((this.bitField0_ & 1) == 1)
        {
            output.writeUInt64(1, this.blockUid_);
        }

        if ((this.bitField0_ & 2) == 2)
        {
            output.writeBytes(2, this.getBlockNameBytes());
        }

        // Unknown fields kept from parsing are appended as raw bytes after the known fields.
        output.writeRawBytes(this.unknownFields);
    }

    /**
     * Example: blockUid_ 300 with bit 1 set costs 1 tag byte plus a 2-byte varint, 3 in all.
     * blockName_ "ab" with bit 2 set costs 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
     * With no unknown fields the total is 7, and later calls return the cached 7.
     */
    public int getSerializedSize()
    {
        int size = this.memoizedSerializedSize;
        if (size != -1)
        {
            return size;
        }
        else
        {
            size = 0;
            if ((this.bitField0_ & 1) == 1)
            {
                size += CodedOutputStream.computeUInt64Size(1, this.blockUid_);
            }

            if ((this.bitField0_ & 2) == 2)
            {
                size += CodedOutputStream.computeBytesSize(2, this.getBlockNameBytes());
            }

            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    /**
     * Hands Java serialization the replacement object from GeneratedMessageLite instead of this
     * instance.
     */
    protected Object writeReplace() throws java.io.ObjectStreamException
    {
        return super.writeReplace();
    }

    public static Follow$CBlockInfo parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data);
    }

    public static Follow$CBlockInfo parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Follow$CBlockInfo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data);
    }

    public static Follow$CBlockInfo parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Follow$CBlockInfo parseFrom(InputStream input) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(input);
    }

    public static Follow$CBlockInfo parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length first and then parses exactly that many bytes, so several messages can
     * sit one after another on a single stream.
     */
    public static Follow$CBlockInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException
    {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Follow$CBlockInfo parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Follow$CBlockInfo parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(input);
    }

    public static Follow$CBlockInfo parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public Follow$CBlockInfoBuilder newBuilderForType()
    {
        return newBuilder();
    }

    /**
     * Returns a new builder filled from this message by way of newBuilder(prototype).
     */
    public Follow$CBlockInfoBuilder toBuilder()
    {
        return newBuilder(this);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable throwable) throws T
    {
        // T is inferred as RuntimeException at each call site, so the compiler asks for no catch
        // or throws clause. The RuntimeException return type only lets callers write throw, so the
        // compiler sees the branch as ending there.
        throw (T) throwable;
    }

    static
    {
        // Static initializers run in source order, so PARSER and defaultInstance already exist
        // here; this call replaces the null name left by the noInit constructor with "".
        defaultInstance.initFields();
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }

    }
}

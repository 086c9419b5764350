/*
 * Holds a contact record of nine optional protobuf lite fields. These are an unsigned 64-bit uid,
 * five UTF-8 text fields (sid, name, headimg, memo and exInfo), a raw byte field lastMsgData, and
 * two unsigned 32-bit values, unread and isblock. Field n sets bit 1<<(n-1) of bitField0_ when it
 * is present. getSerializedSize and writeTo emit only the fields whose bit is set, in field order,
 * followed by any unknown fields kept raw during parsing. The static parse methods go through
 * PARSER and the builder methods through Follow$CContactInfoBuilder; the text getters switch
 * stored values between String and ByteString in place.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

import java.io.IOException;
import java.io.InputStream;

public final class Follow$CContactInfo extends GeneratedMessageLite implements Follow$CContactInfoOrBuilder
{
    public static final int UID_FIELD_NUMBER = 1;
    public static final int SID_FIELD_NUMBER = 2;
    public static final int NAME_FIELD_NUMBER = 3;
    public static final int LAST_MSG_DATA_FIELD_NUMBER = 4;
    public static final int UNREAD_FIELD_NUMBER = 5;
    public static final int HEADIMG_FIELD_NUMBER = 6;
    public static final int MEMO_FIELD_NUMBER = 7;
    public static final int ISBLOCK_FIELD_NUMBER = 8;
    public static final int EX_INFO_FIELD_NUMBER = 9;
    /**
     * All static parseFrom and parseDelimitedFrom overloads, and getParserForType, use this one
     * object.
     */
    public static com.google.protobuf.Parser<Follow$CContactInfo> PARSER = new Follow$CContactInfoParser();
    /**
     * Created with the noInit constructor; the static block at the end of the class gives it
     * default values.
     */
    private static final Follow$CContactInfo defaultInstance = new Follow$CContactInfo(true);
    private static final long serialVersionUID = 0L;
    final com.google.protobuf.ByteString unknownFields;
    /**
     * Presence bits: 1 uid, 2 sid, 4 name, 8 lastMsgData, 16 unread, 32 headimg, 64 memo, 128
     * isblock, 256 exInfo. Within this class, only the stream constructor sets them.
     */
    int bitField0_;
    /**
     * Holds an unsigned 64-bit wire value, so a uid of 2^63 or more reads as a negative long;
     * writeUInt64 still writes the original 64 bits.
     */
    long uid_;
    Object sid_;
    Object name_;
    com.google.protobuf.ByteString lastMsgData_;
    /**
     * unread_ and isblock_ hold unsigned 32-bit wire values in a signed int, so a value above
     * 2^31-1 reads as negative in Java.
     */
    int unread_;
    Object headimg_;
    Object memo_;
    int isblock_;
    Object exInfo_;
    /**
     * Holds -1 until isInitialized first runs; both memo fields start at -1 in every constructor.
     */
    private byte memoizedIsInitialized;
    /**
     * Holds -1 until getSerializedSize first runs, and the computed byte count after that.
     */
    private int memoizedSerializedSize;

    /**
     * Skips initFields, so the five text fields and lastMsgData_ stay null until the static block
     * calls initFields for defaultInstance.
     */
    Follow$CContactInfo(boolean noInit)
    {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    /**
     * Takes unknownFields from the builder; size and initialization are worked out later, on first
     * use.
     */
    Follow$CContactInfo(com.google.protobuf.GeneratedMessageLite.Builder builder)
    {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Decodes one contact from input. Known tags set a field and its bit, and a repeated tag
     * overwrites the earlier value. Other tags go through parseUnknownField into codedOutput, so
     * they survive into unknownFields and are written back out by writeTo.
     */
    Follow$CContactInfo(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Sets defaults first, so any field missing from the input reads as 0, "" or
        // ByteString.EMPTY, and its bit stays clear.
        this.initFields();
        com.google.protobuf.ByteString.Output       unknownFieldsOutput = com.google.protobuf.ByteString.newOutput();
        CodedOutputStream        codedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);

        try
        {
            boolean done = false;

            while (!done)
            {
                // A tag of 0 means end of input; case 0 then ends the loop.
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        done = true;
                        break;

                    // parseUnknownField returns false on an end-group tag, which stops parsing
                    // this message.
                    default:
                        if (!this.parseUnknownField(input, codedOutput, extensionRegistry, tag))
                        {
                            done = true;
                        }
                        break;

                    // Tag 8 is field 1 with wire type 0 (1<<3|0), a varint read as an unsigned
                    // 64-bit value.
                    case 8:
                        this.bitField0_ |= 1;
                        this.uid_ = input.readUInt64();
                        break;

                    // Tag 18 is field 2 with wire type 2 (2<<3|2); sid_ keeps the raw bytes until
                    // getSid converts them.
                    case 18:
                        com.google.protobuf.ByteString bs = input.readBytes();
                        this.bitField0_ |= 2;
                        this.sid_ = bs;
                        break;

                    // Tag 26 is field 3, wire type 2 (3<<3|2); name_ keeps the raw ByteString until getName
                    // converts it.
                    case 26:
                        com.google.protobuf.ByteString bs1 = input.readBytes();
                        this.bitField0_ |= 4;
                        this.name_ = bs1;
                        break;

                    // Tag 34 is field 4, wire type 2 (4<<3|2). Unlike the text fields,
                    // lastMsgData_ is typed ByteString and never becomes a String.
                    case 34:
                        this.bitField0_ |= 8;
                        this.lastMsgData_ = input.readBytes();
                        break;

                    // Tag 40 is field 5 with wire type 0 (5<<3|0), a varint read into unread_.
                    case 40:
                        this.bitField0_ |= 16;
                        this.unread_ = input.readUInt32();
                        break;

                    // Tag 50 is field 6 with wire type 2 (6<<3|2), stored as a ByteString in
                    // headimg_.
                    case 50:
                        com.google.protobuf.ByteString bs2 = input.readBytes();
                        this.bitField0_ |= 32;
                        this.headimg_ = bs2;
                        break;

                    // Tag 58 is field 7 with wire type 2 (7<<3|2), stored as a ByteString in
                    // memo_.
                    case 58:
                        com.google.protobuf.ByteString bs3 = input.readBytes();
                        this.bitField0_ |= 64;
                        this.memo_ = bs3;
                        break;

                    // Tag 64 is field 8 with wire type 0 (8<<3|0), a varint read into isblock_.
                    case 64:
                        this.bitField0_ |= 128;
                        this.isblock_ = input.readUInt32();
                        break;

                    // Tag 74 is field 9 with wire type 2 (9<<3|2). It is the last case, so the
                    // switch ends here without a break.
                    case 74:
                        com.google.protobuf.ByteString bs4 = input.readBytes();
                        this.bitField0_ |= 256;
                        this.exInfo_ = bs4;
                }
            }
        }
        catch (com.google.protobuf.InvalidProtocolBufferException invalidProtocolBufferException)
        {
            // setUnfinishedMessage attaches the partly filled contact, so fields read before the
            // error can be reached from the exception; throwUnchecked gets the checked exception
            // past the undeclared constructor.
            throw throwUnchecked(invalidProtocolBufferException.setUnfinishedMessage(this));
        }
        catch (IOException ioException)
        {
            // Other I/O failures become an InvalidProtocolBufferException with the same message
            // text.
            throw throwUnchecked((new InvalidProtocolBufferException(ioException.getMessage())).setUnfinishedMessage(this));
        }
        finally
        {
            try
            {
                // Flushing pushes buffered unknown-field bytes into unknownFieldsOutput before
                // toByteString reads them. Because this sits in finally, it runs even when parsing
                // fails.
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
     * Returns the one shared contact with no presence bits set, whose getters return 0, "" or
     * ByteString.EMPTY.
     */
    public static Follow$CContactInfo getDefaultInstance()
    {
        return defaultInstance;
    }

    public static Follow$CContactInfoBuilder newBuilder()
    {
        return Follow$CContactInfoBuilder.create();
    }

    /**
     * Builds an empty builder and then merges prototype into it.
     */
    public static Follow$CContactInfoBuilder newBuilder(Follow$CContactInfo prototype)
    {
        return newBuilder().mergeFrom(prototype);
    }

    public Follow$CContactInfo getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    public com.google.protobuf.Parser<Follow$CContactInfo> getParserForType()
    {
        return PARSER;
    }

    /**
     * Bit 1 tells whether uid was present; getUid alone cannot tell an absent uid from one sent as
     * 0.
     */
    public boolean hasUid()
    {
        return (this.bitField0_ & 1) == 1;
    }

    public long getUid()
    {
        return this.uid_;
    }

    public boolean hasSid()
    {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * sid_ holds either a String or a ByteString; this getter and getSidBytes swap it between the two forms
     * in place. name_, headimg_, memo_ and exInfo_ work the same way.
     */
    public String getSid()
    {
        Object ref = this.sid_;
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
                this.sid_ = s;
            }

            return s;
        }
    }

    /**
     * A String value is encoded to UTF-8 and the ByteString is stored back into sid_, so later
     * size and write calls reuse it. The other text *Bytes getters follow the same pattern.
     */
    public com.google.protobuf.ByteString getSidBytes()
    {
        Object ref = this.sid_;
        if (ref instanceof String)
        {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            this.sid_ = b;
            return b;
        }
        else
        {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public boolean hasName()
    {
        return (this.bitField0_ & 4) == 4;
    }

    public String getName()
    {
        Object ref = this.name_;
        if (ref instanceof String)
        {
            return (String) ref;
        }
        else
        {
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
            {
                this.name_ = s;
            }

            return s;
        }
    }

    public com.google.protobuf.ByteString getNameBytes()
    {
        Object ref = this.name_;
        if (ref instanceof String)
        {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            this.name_ = b;
            return b;
        }
        else
        {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public boolean hasLastMsgData()
    {
        return (this.bitField0_ & 8) == 8;
    }

    /**
     * Returns the stored ByteString as is, with no conversion; it is ByteString.EMPTY when field 4
     * was absent.
     */
    public com.google.protobuf.ByteString getLastMsgData()
    {
        return this.lastMsgData_;
    }

    public boolean hasUnread()
    {
        return (this.bitField0_ & 16) == 16;
    }

    /**
     * Returns the raw int; 0 can mean either absent or sent as 0, and hasUnread tells the two
     * apart.
     */
    public int getUnread()
    {
        return this.unread_;
    }

    public boolean hasHeadimg()
    {
        return (this.bitField0_ & 32) == 32;
    }

    public String getHeadimg()
    {
        Object ref = this.headimg_;
        if (ref instanceof String)
        {
            return (String) ref;
        }
        else
        {
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
            {
                this.headimg_ = s;
            }

            return s;
        }
    }

    public com.google.protobuf.ByteString getHeadimgBytes()
    {
        Object ref = this.headimg_;
        if (ref instanceof String)
        {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            this.headimg_ = b;
            return b;
        }
        else
        {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public boolean hasMemo()
    {
        return (this.bitField0_ & 64) == 64;
    }

    public String getMemo()
    {
        Object ref = this.memo_;
        if (ref instanceof String)
        {
            return (String) ref;
        }
        else
        {
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
            {
                this.memo_ = s;
            }

            return s;
        }
    }

    public com.google.protobuf.ByteString getMemoBytes()
    {
        Object ref = this.memo_;
        if (ref instanceof String)
        {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            this.memo_ = b;
            return b;
        }
        else
        {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public boolean hasIsblock()
    {
        return (this.bitField0_ & 128) == 128;
    }

    /**
     * Returns the raw int with no range check; 0 when field 8 is absent, which hasIsblock tells
     * apart from a sent 0.
     */
    public int getIsblock()
    {
        return this.isblock_;
    }

    public boolean hasExInfo()
    {
        return (this.bitField0_ & 256) == 256;
    }

    public String getExInfo()
    {
        Object ref = this.exInfo_;
        if (ref instanceof String)
        {
            return (String) ref;
        }
        else
        {
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
            {
                this.exInfo_ = s;
            }

            return s;
        }
    }

    public com.google.protobuf.ByteString getExInfoBytes()
    {
        Object ref = this.exInfo_;
        if (ref instanceof String)
        {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            this.exInfo_ = b;
            return b;
        }
        else
        {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Text fields start as the String "" and lastMsgData_ as ByteString.EMPTY; none of these set a bit in
     * bitField0_.
     */
    private void initFields()
    {
        this.uid_ = 0L;
        this.sid_ = "";
        this.name_ = "";
        this.lastMsgData_ = com.google.protobuf.ByteString.EMPTY;
        this.unread_ = 0;
        this.headimg_ = "";
        this.memo_ = "";
        this.isblock_ = 0;
        this.exInfo_ = "";
    }

    /**
     * No field is checked here, so the first call moves the cache from -1 to 1 and returns true,
     * and every later call returns true.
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
        // Called first so the size is memoized and every text field is already a ByteString from its
        // get*Bytes call; the returned value is not used here.
        this.getSerializedSize();
        // Writes fields 1 to 9 in order, each only if its presence bit is set; a field set to 0 or
        // empty is still written when its bit is set.
        if ((this.bitField0_ & 1) == 1)
        {
            output.writeUInt64(1, this.uid_);
        }

        if ((this.bitField0_ & 2) == 2)
        {
            output.writeBytes(2, this.getSidBytes());
        }

        if ((this.bitField0_ & 4) == 4)
        {
            output.writeBytes(3, this.getNameBytes());
        }

        // lastMsgData_ is written directly because it is always held as a ByteString.
        if ((this.bitField0_ & 8) == 8)
        {
            output.writeBytes(4, this.lastMsgData_);
        }

        if ((this.bitField0_ & 16) == 16)
        {
            output.writeUInt32(5, this.unread_);
        }

        if ((this.bitField0_ & 32) == 32)
        {
            output.writeBytes(6, this.getHeadimgBytes());
        }

        if ((this.bitField0_ & 64) == 64)
        {
            output.writeBytes(7, this.getMemoBytes());
        }

        if ((this.bitField0_ & 128) == 128)
        {
            output.writeUInt32(8, this.isblock_);
        }

        if ((this.bitField0_ & 256) == 256)
        {
            output.writeBytes(9, this.getExInfoBytes());
        }

        // Unknown fields kept from parsing go out last, as raw bytes.
        output.writeRawBytes(this.unknownFields);
    }

    /**
     * Example: uid_ 5 with bit 1 set costs 1 tag byte plus 1 varint byte, 2 in all. unread_ 0 with
     * bit 16 set still costs 2. lastMsgData_ EMPTY with bit 8 set costs a tag byte plus a zero
     * length byte, 2 in all. With no unknown fields the total is 6, which is then cached.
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
                size += CodedOutputStream.computeUInt64Size(1, this.uid_);
            }

            if ((this.bitField0_ & 2) == 2)
            {
                size += CodedOutputStream.computeBytesSize(2, this.getSidBytes());
            }

            if ((this.bitField0_ & 4) == 4)
            {
                size += CodedOutputStream.computeBytesSize(3, this.getNameBytes());
            }

            if ((this.bitField0_ & 8) == 8)
            {
                size += CodedOutputStream.computeBytesSize(4, this.lastMsgData_);
            }

            if ((this.bitField0_ & 16) == 16)
            {
                // An unread_ that reads as -1 in Java, which is 2^32-1 unsigned, is sized as a
                // 5-byte varint plus 1 tag byte, 6 in all.
                size += CodedOutputStream.computeUInt32Size(5, this.unread_);
            }

            if ((this.bitField0_ & 32) == 32)
            {
                size += CodedOutputStream.computeBytesSize(6, this.getHeadimgBytes());
            }

            if ((this.bitField0_ & 64) == 64)
            {
                size += CodedOutputStream.computeBytesSize(7, this.getMemoBytes());
            }

            if ((this.bitField0_ & 128) == 128)
            {
                size += CodedOutputStream.computeUInt32Size(8, this.isblock_);
            }

            if ((this.bitField0_ & 256) == 256)
            {
                size += CodedOutputStream.computeBytesSize(9, this.getExInfoBytes());
            }

            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    /**
     * Returns the replacement object from GeneratedMessageLite for Java serialization.
     */
    protected Object writeReplace() throws java.io.ObjectStreamException
    {
        return super.writeReplace();
    }

    public static Follow$CContactInfo parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data);
    }

    public static Follow$CContactInfo parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Follow$CContactInfo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data);
    }

    public static Follow$CContactInfo parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Follow$CContactInfo parseFrom(InputStream input) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(input);
    }

    public static Follow$CContactInfo parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one contact, so several
     * contacts can follow each other on one stream.
     */
    public static Follow$CContactInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException
    {
        return PARSER.parseDelimitedFrom(input);
    }

    public static Follow$CContactInfo parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Follow$CContactInfo parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(input);
    }

    public static Follow$CContactInfo parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public Follow$CContactInfoBuilder newBuilderForType()
    {
        return newBuilder();
    }

    /**
     * Returns a builder prefilled from this contact through newBuilder(prototype).
     */
    public Follow$CContactInfoBuilder toBuilder()
    {
        return newBuilder(this);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable throwable) throws T
    {
        // T is inferred as RuntimeException at each call site, so no throws clause is needed; the
        // return type exists only so callers can write throw.
        throw (T) throwable;
    }

    static
    {
        // Runs after PARSER and defaultInstance have been created, and replaces the nulls left by
        // the noInit constructor with "" and ByteString.EMPTY.
        defaultInstance.initFields();
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }

    }

}

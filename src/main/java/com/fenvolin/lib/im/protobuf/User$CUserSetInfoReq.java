/*
 * Protobuf-lite message holding an optional unsigned 64-bit uid (field 1) and a repeated list of
 * User$CFieldInfo messages (field 2). Unrecognised bytes are kept in unknownFields. Bytes come in
 * through the static parseFrom overloads, which hand off to PARSER, and PARSER builds instances
 * with the stream constructor; builders use the Builder constructor instead. The presence bit in
 * bitField0_ decides whether uid is written, and writeTo relies on getSerializedSize having cached
 * the sizes first. The shared defaultInstance only gets its field values once the static block at
 * the end runs initFields.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class User$CUserSetInfoReq extends GeneratedMessageLite implements User$CUserSetInfoReqOrBuilder {
   public static com.google.protobuf.Parser<User$CUserSetInfoReq> PARSER = new User$CUserSetInfoReqParser();
   private static final User$CUserSetInfoReq defaultInstance = new User$CUserSetInfoReq(true);
   public static final int UID_FIELD_NUMBER = 1;
   public static final int INFOS_FIELD_NUMBER = 2;
   private static final long serialVersionUID = 0L;
   /**
    * Raw bytes of fields this class does not recognise; writeTo appends them unchanged after the
    * known fields, so they survive a parse-and-reserialize round trip.
    */
   final com.google.protobuf.ByteString unknownFields;
   /**
    * -1 means not yet computed; getSerializedSize fills it on the first call and returns it on
    * later calls, so field values must not change after that.
    */
   private int memoizedSerializedSize;
   private byte memoizedIsInitialized;
   /**
    * Bit 1 is set when uid was present on the wire or set by a builder, which lets hasUid tell an
    * explicit 0 apart from an absent field.
    */
   int bitField0_;
   long uid_;
   List<User$CFieldInfo> infos_;

   User$CUserSetInfoReq(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Used for defaultInstance; uid_ and infos_ stay unset until the static block calls initFields,
    * so infos_ is null before that point.
    */
   User$CUserSetInfoReq(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = com.google.protobuf.ByteString.EMPTY;
   }

   public static User$CUserSetInfoReq getDefaultInstance() {
      return defaultInstance;
   }

   @Override
   public User$CUserSetInfoReq getDefaultInstanceForType() {
      return defaultInstance;
   }

   /**
    * Parses until tag 0 (end of input) or until parseUnknownField returns false. A repeated uid
    * tag overwrites the earlier value, and each infos tag appends one element in wire order.
    */
   User$CUserSetInfoReq(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      // Starts from uid 0 and the shared empty list, so a message with no field-2 entries reports
      // zero infos rather than null.
      this.initFields();
      // Local bit 2 records whether infos_ has been replaced by a private ArrayList, because the
      // shared empty list from initFields cannot be added to.
      int mutableBitField0 = 0;
      com.google.protobuf.ByteString.Output unknownFieldsOutput = com.google.protobuf.ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);

      try {
         boolean done = false;

         while(!done) {
            int tag = input.readTag();
            // tag 8: uid (varint), tag 18: infos (length-delimited)
            switch(tag) {
            case 0:
               done = true;
               break;
            // 8 is (1 << 3) | 0: field number 1 with the varint wire type.
            case 8:
               this.bitField0_ |= 1;
               this.uid_ = input.readUInt64();
               break;
            // 18 is (2 << 3) | 2: field number 2 with the length-delimited wire type, so each
            // element is read as one nested message.
            case 18:
               if((mutableBitField0 & 2) != 2) {
                  this.infos_ = new ArrayList<>();
                  mutableBitField0 |= 2;
               }

               this.infos_.add(input.readMessage(User$CFieldInfo.PARSER, extensionRegistry));
               break;
            default:
               if(!this.parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                  done = true;
               }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaching this lets the exception's receiver inspect the fields parsed before the
         // failure.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         if((mutableBitField0 & 2) == 2) {
            this.infos_ = Collections.unmodifiableList(this.infos_);
         }

         try {
            // Flushing moves buffered unknown-field bytes into unknownFieldsOutput before they are
            // copied; a flush failure is ignored so unknownFields is still assigned in the inner
            // finally.
            unknownFieldsCodedOutput.flush();
         } catch (IOException ignored) {
         } finally {
            this.unknownFields = unknownFieldsOutput.toByteString();
         }

         this.makeExtensionsImmutable();
      }

   }

   @Override
   public com.google.protobuf.Parser<User$CUserSetInfoReq> getParserForType() {
      return PARSER;
   }

   public boolean hasUid() {
      return (this.bitField0_ & 1) == 1;
   }

   public long getUid() {
      return this.uid_;
   }

   /**
    * Returns the internal list itself; for a parsed message it is read-only, so callers must copy
    * it before changing anything.
    */
   public List<User$CFieldInfo> getInfosList() {
      return this.infos_;
   }

   public List<? extends User$CFieldInfoOrBuilder> getInfosOrBuilderList() {
      return this.infos_;
   }

   public int getInfosCount() {
      return this.infos_.size();
   }

   /**
    * Throws IndexOutOfBoundsException for any index outside 0 to getInfosCount() - 1.
    */
   public User$CFieldInfo getInfos(int index) {
      return this.infos_.get(index);
   }

   public User$CFieldInfoOrBuilder getInfosOrBuilder(int index) {
      return this.infos_.get(index);
   }

   private void initFields() {
      this.uid_ = 0L;
      this.infos_ = Collections.emptyList();
   }

   @Override
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if(isInitialized == 1) {
         return true;
      } else if(isInitialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // Computing the size here fills the cached sizes of this message and of each infos element,
      // which writeMessage then uses for the length prefixes.
      this.getSerializedSize();
      // uid is written only when its presence bit is set, and it is written even when its value is
      // 0.
      if((this.bitField0_ & 1) == 1) {
         output.writeUInt64(1, this.uid_);
      }

      for(int i = 0; i < this.infos_.size(); ++i) {
         output.writeMessage(2, this.infos_.get(i));
      }

      output.writeRawBytes(this.unknownFields);
   }

   /**
    * Example: with uid 300 set and one element of size 5, uid costs 1 tag byte + 2 varint bytes =
    * 3, and the element costs 1 tag + 1 length + 5 = 7, for 10 before the unknown bytes.
    */
   @Override
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeUInt64Size(1, this.uid_);
         }

         for(int i = 0; i < this.infos_.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(2, this.infos_.get(i));
         }

         size += this.unknownFields.size();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   @Override
   protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
   }

   public static User$CUserSetInfoReq parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static User$CUserSetInfoReq parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static User$CUserSetInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static User$CUserSetInfoReq parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static User$CUserSetInfoReq parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static User$CUserSetInfoReq parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix first, then exactly that many bytes as one message, so several
    * messages can follow each other in one stream.
    */
   public static User$CUserSetInfoReq parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
   }

   public static User$CUserSetInfoReq parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static User$CUserSetInfoReq parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static User$CUserSetInfoReq parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static User$CUserSetInfoReqBuilder newBuilder() {
      return User$CUserSetInfoReqBuilder.create();
   }

   @Override
   public User$CUserSetInfoReqBuilder newBuilderForType() {
      return newBuilder();
   }

   public static User$CUserSetInfoReqBuilder newBuilder(User$CUserSetInfoReq prototype) {
      // Merges the prototype's fields into a fresh builder, leaving the prototype itself
      // unchanged.
      return newBuilder().mergeFrom(prototype);
   }

   @Override
   public User$CUserSetInfoReqBuilder toBuilder() {
      return newBuilder(this);
   }

   static {
      // Must run after defaultInstance is created above; until then its infos_ is null, and
      // getInfosCount on it would throw.
      defaultInstance.initFields();
      if(Boolean.FALSE) {
         System.out.println(Hack.class);
      }

   }
}

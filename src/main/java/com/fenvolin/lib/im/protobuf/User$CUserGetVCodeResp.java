/*
 * Implements a protobuf lite message with two optional byte-string fields: field 1, read by
 * getVcodeSession, and field 2, read by getVcodePicdata. The stream constructor fills them from
 * the wire and marks each one it reads in bitField0_. getSerializedSize and writeTo handle only
 * fields whose bit is set, in field-number order, followed by the raw unknown-field bytes. The has
 * methods read the same bits, and the static parse methods hand their input to PARSER. A default
 * instance with both fields empty is built once in the static block.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.qualator.hack.Hack;

import java.io.IOException;
import java.io.InputStream;

public final class User$CUserGetVCodeResp extends GeneratedMessageLite implements User$CUserGetVCodeRespOrBuilder {
   public static final int VCODE_PICDATA_FIELD_NUMBER = 2;
   public static final int VCODE_SESSION_FIELD_NUMBER = 1;
   private static final User$CUserGetVCodeResp defaultInstance;
   public static Parser<User$CUserGetVCodeResp> PARSER = new User$CUserGetVCodeRespParser();
   private static final long serialVersionUID = 0L;
   /**
    * Presence bits: 1 means field 1 was read, 2 means field 2 was read.
    */
   int bitField0_;
   private byte memoizedIsInitialized;
   private int memoizedSerializedSize;
   final ByteString unknownFields;
   /**
    * Holds ByteString.EMPTY from initFields when absent; hasVcodePicdata tells an absent field
    * from an empty one.
    */
   ByteString vcodePicdata_;
   ByteString vcodeSession_;

   static {
      if(Boolean.FALSE) {
         System.out.println(Hack.class);
      }

      // Both fields stay null between the flag constructor and initFields. initFields then sets
      // both to ByteString.EMPTY.
      User$CUserGetVCodeResp instance = new User$CUserGetVCodeResp(true);
      defaultInstance = instance;
      instance.initFields();
   }

   User$CUserGetVCodeResp(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   User$CUserGetVCodeResp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      try {
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
         // Defaults go in before reading, so a field missing from the input reads as empty rather
         // than null.
         this.initFields();
         ByteString.Output unknownFieldsOutput = ByteString.newOutput();
         CodedOutputStream unknownFieldsStream = CodedOutputStream.newInstance(unknownFieldsOutput);
         boolean done = false;
         try {
            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               // Tag 10 is field 1 with the length-delimited wire type 2 (1 << 3 | 2 = 10). A
               // repeated occurrence overwrites the earlier bytes, so the last one wins.
               case 10:
                  this.bitField0_ |= 1;
                  this.vcodeSession_ = input.readBytes();
                  break;
               // Tag 18 is field 2 with the same wire type (2 << 3 | 2 = 18).
               case 18:
                  this.bitField0_ |= 2;
                  this.vcodePicdata_ = input.readBytes();
                  break;
               // Any other tag, including a known field number sent with a different wire type, is
               // kept in unknownFieldsStream; false from parseUnknownField ends the loop.
               default:
                  if(!this.parseUnknownField(input, unknownFieldsStream, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // The partly filled message, including any field already read, travels with the
            // exception.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
         } finally {
            try {
               unknownFieldsStream.flush();
            } catch (IOException ignored) {
               // the collected unknown fields are kept as far as they were written
            } finally {
               // Assigned in a finally so the unknown bytes are kept even when flushing or parsing
               // fails.
               this.unknownFields = unknownFieldsOutput.toByteString();
            }
            this.makeExtensionsImmutable();
         }
      } catch (Throwable thrown) {
         // Rethrows every failure unchanged, including the protobuf exceptions built above.
         throw rethrow$(thrown);
      }
   }

   /**
    * Leaves both fields null, so initFields has to run right after, as the static block does.
    */
   User$CUserGetVCodeResp(boolean unused) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = ByteString.EMPTY;
   }

   public static User$CUserGetVCodeResp getDefaultInstance() {
      return defaultInstance;
   }

   private void initFields() {
      this.vcodeSession_ = ByteString.EMPTY;
      this.vcodePicdata_ = ByteString.EMPTY;
   }

   public static User$CUserGetVCodeRespBuilder newBuilder() {
      return User$CUserGetVCodeRespBuilder.create();
   }

   public static User$CUserGetVCodeRespBuilder newBuilder(User$CUserGetVCodeResp prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public static User$CUserGetVCodeResp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
   }

   public static User$CUserGetVCodeResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static User$CUserGetVCodeResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static User$CUserGetVCodeResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static User$CUserGetVCodeResp parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static User$CUserGetVCodeResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static User$CUserGetVCodeResp parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static User$CUserGetVCodeResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static User$CUserGetVCodeResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static User$CUserGetVCodeResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public User$CUserGetVCodeResp getDefaultInstanceForType() {
      return defaultInstance;
   }

   public Parser<User$CUserGetVCodeResp> getParserForType() {
      return PARSER;
   }

   /**
    * Example: a 5-byte session, no picdata and no unknown fields give 1 tag byte + 1 length byte +
    * 5 = 7. A field whose bit is clear adds nothing, even if it holds bytes.
    */
   public int getSerializedSize() {
      int cached = this.memoizedSerializedSize;
      int size = cached;
      if(cached == -1) {
         int fieldsSize = 0;
         if((this.bitField0_ & 1) == 1) {
            fieldsSize = 0 + CodedOutputStream.computeBytesSize(1, this.vcodeSession_);
         }

         size = fieldsSize;
         if((this.bitField0_ & 2) == 2) {
            size = fieldsSize + CodedOutputStream.computeBytesSize(2, this.vcodePicdata_);
         }

         size += this.unknownFields.size();
         this.memoizedSerializedSize = size;
      }

      return size;
   }

   public ByteString getVcodePicdata() {
      return this.vcodePicdata_;
   }

   public ByteString getVcodeSession() {
      return this.vcodeSession_;
   }

   /**
    * True whenever field 2 was read, even if its bytes are empty. After parsing, an absent field
    * holds ByteString.EMPTY from initFields.
    */
   public boolean hasVcodePicdata() {
      boolean present;
      if((this.bitField0_ & 2) == 2) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   /**
    * Bit 1 is set by the stream constructor when it reads tag 10.
    */
   public boolean hasVcodeSession() {
      boolean present;
      if((this.bitField0_ & 1) == 1) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   /**
    * No required fields are checked: the first call stores 1, and later calls return true from the
    * cache.
    */
   public final boolean isInitialized() {
      byte cached = this.memoizedIsInitialized;
      boolean initialized;
      if(cached == 1) {
         initialized = true;
      } else if(cached == 0) {
         initialized = false;
      } else {
         this.memoizedIsInitialized = 1;
         initialized = true;
      }

      return initialized;
   }

   public User$CUserGetVCodeRespBuilder newBuilderForType() {
      return newBuilder();
   }

   protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
   }

   public User$CUserGetVCodeRespBuilder toBuilder() {
      return newBuilder(this);
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Fills the size cache before writing; the value is not used here.
      this.getSerializedSize();
      // Only fields marked present are written, so an absent field stays absent on a round trip,
      // while one read as empty is written again as empty.
      if((this.bitField0_ & 1) == 1) {
         output.writeBytes(1, this.vcodeSession_);
      }

      if((this.bitField0_ & 2) == 2) {
         output.writeBytes(2, this.vcodePicdata_);
      }

      // Unknown fields are written after the known ones, so their original place among known
      // fields is not kept.
      output.writeRawBytes(this.unknownFields);
   }

   // lets checked exceptions leave the constructor without declaring them
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The erased cast throws the original throwable unchanged, checked or not.
      throw (T) thrown;
   }
}

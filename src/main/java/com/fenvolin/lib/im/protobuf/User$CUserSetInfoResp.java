/*
 * Protobuf-lite message with no declared fields, so every tag it reads is kept as unknown bytes
 * and written back verbatim. Parsing goes from the static parseFrom overloads through PARSER to
 * the stream constructor, while builders create instances through the Builder constructor.
 * defaultInstance serves as the empty value. Serialization is just the stored unknownFields, with
 * its length cached in memoizedSerializedSize on first use.
 */
package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualator.hack.Hack;

import java.io.IOException;
import java.io.InputStream;

public final class User$CUserSetInfoResp extends GeneratedMessageLite implements User$CUserSetInfoRespOrBuilder {
   public static com.google.protobuf.Parser<User$CUserSetInfoResp> PARSER = new User$CUserSetInfoRespParser();
   private static final User$CUserSetInfoResp defaultInstance = new User$CUserSetInfoResp(true);
   private static final long serialVersionUID = 0L;
   /**
    * Holds every byte read from the wire apart from the end marker, since no tag is matched as a
    * known field.
    */
   final com.google.protobuf.ByteString unknownFields;
   private byte memoizedIsInitialized;
   /**
    * -1 means not yet computed; the first getSerializedSize call sets it, and later calls reuse
    * it.
    */
   private int memoizedSerializedSize;

   /**
    * Takes the unknown bytes gathered by the builder, so a builder-made message reserializes them
    * as they are.
    */
   User$CUserSetInfoResp(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Used for defaultInstance; its unknownFields is empty, so it serializes to zero bytes.
    */
   User$CUserSetInfoResp(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = com.google.protobuf.ByteString.EMPTY;
   }

   public static User$CUserSetInfoResp getDefaultInstance() {
      return defaultInstance;
   }

   @Override
   public User$CUserSetInfoResp getDefaultInstanceForType() {
      return defaultInstance;
   }

   /**
    * Reads tags until 0 (end of input) or until parseUnknownField returns false; every other tag
    * is copied to unknownFieldsOutput by parseUnknownField.
    */
   User$CUserSetInfoResp(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.initFields();
      com.google.protobuf.ByteString.Output unknownFieldsOutput = com.google.protobuf.ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);

      try {
         boolean done = false;

         while(!done) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               done = true;
               break;
            default:
               if(!this.parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                  done = true;
               }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly parsed message so the exception's receiver can see what was read
         // before the error.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Plain IO errors are wrapped, so callers only have to handle
         // InvalidProtocolBufferException.
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         try {
            // Flushing pushes any buffered unknown bytes into unknownFieldsOutput before they are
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
   public com.google.protobuf.Parser<User$CUserSetInfoResp> getParserForType() {
      return PARSER;
   }

   private void initFields() {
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
      // Called so the size is cached before writing; the output consists of the unknown bytes
      // alone.
      this.getSerializedSize();
      output.writeRawBytes(this.unknownFields);
   }

   @Override
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         // Example: parsing a 6-byte input made only of unknown fields stores 6 bytes, so the size
         // is 6; an empty input gives 0.
         size = 0 + this.unknownFields.size();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   @Override
   protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
   }

   public static User$CUserSetInfoResp parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static User$CUserSetInfoResp parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static User$CUserSetInfoResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static User$CUserSetInfoResp parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static User$CUserSetInfoResp parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static User$CUserSetInfoResp parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix, then that many bytes as the message.
    */
   public static User$CUserSetInfoResp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
   }

   public static User$CUserSetInfoResp parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static User$CUserSetInfoResp parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static User$CUserSetInfoResp parseFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static User$CUserSetInfoRespBuilder newBuilder() {
      return User$CUserSetInfoRespBuilder.create();
   }

   @Override
   public User$CUserSetInfoRespBuilder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Merges the prototype's unknown bytes into a fresh builder; the prototype itself is unchanged.
    */
   public static User$CUserSetInfoRespBuilder newBuilder(User$CUserSetInfoResp prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   @Override
   public User$CUserSetInfoRespBuilder toBuilder() {
      return newBuilder(this);
   }

   static {
      // Runs after defaultInstance is built above; with no fields to reset it changes nothing.
      defaultInstance.initFields();
      if(Boolean.FALSE) {
         System.out.println(Hack.class);
      }

   }
}

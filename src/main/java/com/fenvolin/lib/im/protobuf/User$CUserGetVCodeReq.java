/*
 * Implements a protobuf lite message with no declared fields. Parsing keeps every field it meets
 * as raw unknown-field bytes, and writing emits those bytes back unchanged. A message is built
 * from a builder, from the stream-reading constructor, or is the shared default instance made in
 * the static block. The static parse methods all hand their input to PARSER. Serialized size and
 * the initialization check are cached in fields that start at -1 and are filled on first use.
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

public final class User$CUserGetVCodeReq extends GeneratedMessageLite implements User$CUserGetVCodeReqOrBuilder {
   private static final User$CUserGetVCodeReq defaultInstance;
   public static Parser<User$CUserGetVCodeReq> PARSER = new User$CUserGetVCodeReqParser();
   private static final long serialVersionUID = 0L;
   /**
    * Cache for isInitialized: -1 means not yet checked, 1 means true and 0 means false.
    */
   private byte memoizedIsInitialized;
   /**
    * Cached result of getSerializedSize, -1 until first computed. Nothing in this class resets it,
    * so the message's contents must not change after the first call.
    */
   private int memoizedSerializedSize;
   /**
    * Encoded bytes, tags included, of every field the parser did not recognise; for this message
    * that is every field it reads.
    */
   final ByteString unknownFields;

   static {
      if(Boolean.FALSE) {
         System.out.println(Hack.class);
      }

      // The flag constructor sets only the caches and empty unknown fields; initFields then
      // applies field defaults, of which this message has none.
      User$CUserGetVCodeReq instance = new User$CUserGetVCodeReq(true);
      defaultInstance = instance;
      instance.initFields();
   }

   /**
    * Takes over the unknown fields the builder collected.
    */
   User$CUserGetVCodeReq(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Reads tags until end of input (tag 0), or until parseUnknownField returns false, as it does
    * on an end-group tag. With no known fields, every other tag takes the default branch and is
    * copied into unknownFieldsStream.
    */
   User$CUserGetVCodeReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      try {
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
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
               default:
                  if(!this.parseUnknownField(input, unknownFieldsStream, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // Attaching this partly parsed message lets callers recover whatever was read before
            // the failure.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            // Other I/O errors are turned into the protobuf exception type, so callers see one
            // kind of failure.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
         } finally {
            try {
               unknownFieldsStream.flush();
            } catch (IOException ignored) {
               // the collected unknown fields are kept as far as they were written
            } finally {
               // Set in a finally so the field holds whatever was collected even when flushing
               // fails or parsing threw; the message attached to the exception is this same
               // object, so it sees these bytes too.
               this.unknownFields = unknownFieldsOutput.toByteString();
            }
            this.makeExtensionsImmutable();
         }
      } catch (Throwable thrown) {
         // Every throwable, including the InvalidProtocolBufferException built above, passes
         // through rethrow$ unchanged, without a throws clause on the constructor.
         throw rethrow$(thrown);
      }
   }

   /**
    * Used by the static block for the default instance; the argument is ignored.
    */
   User$CUserGetVCodeReq(boolean unused) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = ByteString.EMPTY;
   }

   public static User$CUserGetVCodeReq getDefaultInstance() {
      return defaultInstance;
   }

   private void initFields() {
   }

   public static User$CUserGetVCodeReqBuilder newBuilder() {
      return User$CUserGetVCodeReqBuilder.create();
   }

   public static User$CUserGetVCodeReqBuilder newBuilder(User$CUserGetVCodeReq prototype) {
      // Starts from an empty builder and merges the prototype's contents into it.
      return newBuilder().mergeFrom(prototype);
   }

   /**
    * Reads a varint length prefix first and then that many bytes, so several messages can follow
    * one another in a single stream.
    */
   public static User$CUserGetVCodeReq parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
   }

   public static User$CUserGetVCodeReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static User$CUserGetVCodeReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static User$CUserGetVCodeReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static User$CUserGetVCodeReq parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static User$CUserGetVCodeReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static User$CUserGetVCodeReq parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static User$CUserGetVCodeReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static User$CUserGetVCodeReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static User$CUserGetVCodeReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public User$CUserGetVCodeReq getDefaultInstanceForType() {
      return defaultInstance;
   }

   public Parser<User$CUserGetVCodeReq> getParserForType() {
      return PARSER;
   }

   /**
    * With no fields, the size is just the count of unknown-field bytes; for example, 6 unknown
    * bytes give 6, and that value is stored so later calls skip the work.
    */
   public int getSerializedSize() {
      int cached = this.memoizedSerializedSize;
      int size = cached;
      if(cached == -1) {
         size = 0 + this.unknownFields.size();
         this.memoizedSerializedSize = size;
      }

      return size;
   }

   /**
    * No required fields are checked, so the first call stores 1 and every later call returns true
    * from the cache.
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

   public User$CUserGetVCodeReqBuilder newBuilderForType() {
      return newBuilder();
   }

   protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
   }

   public User$CUserGetVCodeReqBuilder toBuilder() {
      return newBuilder(this);
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // The result is discarded; the call fills the size cache before any bytes are written.
      this.getSerializedSize();
      // Unknown fields are already encoded with their tags, so they are written raw.
      output.writeRawBytes(this.unknownFields);
   }

   // lets checked exceptions leave the constructor without declaring them
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The unchecked cast is erased, so the original throwable is thrown as is. The
      // RuntimeException return type only lets callers write throw rethrow$(...).
      throw (T) thrown;
   }
}

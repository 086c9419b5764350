/*
 * Implements a protobuf lite message with an optional unsigned 64-bit field 1 (uid) and a repeated
 * field 2 whose entries are User$CFieldInfo messages. The stream constructor reads uid with
 * presence bit 1 and appends each field-2 entry to a list that it swaps in on first use and makes
 * unmodifiable when parsing ends. getSerializedSize walks the same fields to compute and cache the
 * encoded length. writeTo writes uid if present, then each entry in list order, then the raw
 * unknown-field bytes. The static parse methods hand their input to PARSER, and a default instance
 * with uid 0 and an empty list is built once.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class User$CUserInfo extends GeneratedMessageLite implements User$CUserInfoOrBuilder {
   public static final int INFOS_FIELD_NUMBER = 2;
   public static final int UID_FIELD_NUMBER = 1;
   private static final User$CUserInfo defaultInstance;
   public static Parser<User$CUserInfo> PARSER = new User$CUserInfoParser();
   private static final long serialVersionUID = 0L;
   /**
    * Bit 1 marks uid as present; the repeated field needs no bit, because its list size shows
    * whether any entries exist.
    */
   int bitField0_;
   /**
    * Starts as the shared Collections.emptyList() and is an unmodifiable list after parsing, so
    * code reading a parsed message must not add to it.
    */
   List<User$CFieldInfo> infos_;
   private byte memoizedIsInitialized;
   private int memoizedSerializedSize;
   final ByteString unknownFields;
   /**
    * Read with readUInt64, so values above Long.MAX_VALUE arrive as negative longs.
    */
   long uid_;

   static {
      if(Boolean.FALSE) {
         System.out.println(Hack.class);
      }

      User$CUserInfo instance = new User$CUserInfo(true);
      defaultInstance = instance;
      instance.initFields();
   }

   User$CUserInfo(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   User$CUserInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      try {
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
         // Defaults go in first, so an absent uid reads as 0 and absent infos as an empty list.
         this.initFields();
         ByteString.Output unknownFieldsOutput = ByteString.newOutput();
         CodedOutputStream unknownFieldsStream = CodedOutputStream.newInstance(unknownFieldsOutput);
         // bit 2 is set once infos_ has been replaced by a mutable list
         int mutableBits = 0;
         boolean done = false;
         try {
            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               // Tag 8 is field 1 with the varint wire type 0 (1 << 3 | 0 = 8); a later occurrence
               // overwrites uid_.
               case 8:
                  this.bitField0_ |= 1;
                  this.uid_ = input.readUInt64();
                  break;
               // Tag 18 is field 2, length-delimited (2 << 3 | 2 = 18). Example: for two such
               // entries, the first creates the ArrayList and the second is appended to it,
               // keeping input order.
               case 18:
                  if((mutableBits & 2) != 2) {
                     this.infos_ = new ArrayList<>();
                     mutableBits |= 2;
                  }
                  // readMessage reads a length prefix and parses that many bytes with the nested
                  // parser and the same extension registry.
                  this.infos_.add(input.readMessage(User$CFieldInfo.PARSER, extensionRegistry));
                  break;
               default:
                  if(!this.parseUnknownField(input, unknownFieldsStream, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
         } finally {
            // Runs even when parsing fails, so the partial message attached to the exception also
            // exposes a read-only list. When no entry was seen, the list is still the empty
            // default and is left as it is.
            if((mutableBits & 2) == 2) {
               this.infos_ = Collections.unmodifiableList(this.infos_);
            }
            try {
               unknownFieldsStream.flush();
            } catch (IOException ignored) {
               // the collected unknown fields are kept as far as they were written
            } finally {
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
    * Leaves uid_ at 0 and infos_ null until the static block calls initFields.
    */
   User$CUserInfo(boolean unused) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = ByteString.EMPTY;
   }

   public static User$CUserInfo getDefaultInstance() {
      return defaultInstance;
   }

   /**
    * The shared empty list gives absent infos a value without a new list for each message.
    */
   private void initFields() {
      this.uid_ = 0L;
      this.infos_ = Collections.emptyList();
   }

   public static User$CUserInfoBuilder newBuilder() {
      return User$CUserInfoBuilder.create();
   }

   public static User$CUserInfoBuilder newBuilder(User$CUserInfo prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public static User$CUserInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
   }

   public static User$CUserInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static User$CUserInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static User$CUserInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static User$CUserInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static User$CUserInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static User$CUserInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static User$CUserInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static User$CUserInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static User$CUserInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public User$CUserInfo getDefaultInstanceForType() {
      return defaultInstance;
   }

   public Parser<User$CUserInfo> getParserForType() {
      return PARSER;
   }

   /**
    * Throws IndexOutOfBoundsException for an index outside 0 to getInfosCount() - 1, as List.get
    * does.
    */
   public User$CFieldInfo getInfos(int index) {
      return this.infos_.get(index);
   }

   public int getInfosCount() {
      return this.infos_.size();
   }

   public List<User$CFieldInfo> getInfosList() {
      return this.infos_;
   }

   /**
    * Returns the same element as getInfos, typed as its read-only view.
    */
   public User$CFieldInfoOrBuilder getInfosOrBuilder(int index) {
      return this.infos_.get(index);
   }

   public List<? extends User$CFieldInfoOrBuilder> getInfosOrBuilderList() {
      return this.infos_;
   }

   /**
    * Example: a present uid of 300 costs 1 tag byte + 2 varint bytes = 3. Each entry adds its tag,
    * a length prefix and its own size through computeMessageSize, which also fills that entry's
    * size cache.
    */
   public int getSerializedSize() {
      int cached = this.memoizedSerializedSize;
      int size = cached;
      if(cached == -1) {
         size = 0;
         if((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeUInt64Size(1, this.uid_);
         }

         for(int i = 0; i < this.infos_.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(2, this.infos_.get(i));
         }

         size += this.unknownFields.size();
         this.memoizedSerializedSize = size;
      }

      return size;
   }

   public long getUid() {
      return this.uid_;
   }

   /**
    * True whenever tag 8 was read, even with value 0, so it tells an explicit zero from an absent
    * uid, which also reads as 0.
    */
   public boolean hasUid() {
      boolean present;
      if((this.bitField0_ & 1) == 1) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   /**
    * No required fields or nested checks happen here: the first call stores 1, and later calls
    * return true from the cache.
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

   public User$CUserInfoBuilder newBuilderForType() {
      return newBuilder();
   }

   protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
   }

   public User$CUserInfoBuilder toBuilder() {
      return newBuilder(this);
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Computing the size first also caches the size of each entry, which writeMessage uses for
      // its length prefix.
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         output.writeUInt64(1, this.uid_);
      }

      // Each entry is written as its own field-2 record, in list order.
      for(int i = 0; i < this.infos_.size(); ++i) {
         output.writeMessage(2, this.infos_.get(i));
      }

      // Unknown fields go last, already encoded with their tags.
      output.writeRawBytes(this.unknownFields);
   }

   // lets checked exceptions leave the constructor without declaring them
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The erased cast throws the original throwable unchanged, checked or not.
      throw (T) thrown;
   }
}

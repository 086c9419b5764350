package com.fenvolin.lib.im.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.cy;
import com.google.protobuf.ea;
import com.google.protobuf.fc;
import com.google.protobuf.j;
import com.google.protobuf.n;
import com.google.protobuf.o;
import com.qualator.hack.Hack;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds two optional byte fields: field 1 vcodeSession and field 2 vcodePicdata. Bit 1 of
 * bitField0_ marks field 1 as present, and bit 2 marks field 2.
 */
public final class User$CUserGetVCodeResp extends GeneratedMessageLite implements User$CUserGetVCodeRespOrBuilder {
   public static final int VCODE_PICDATA_FIELD_NUMBER = 2;
   public static final int VCODE_SESSION_FIELD_NUMBER = 1;
   private static final User$CUserGetVCodeResp defaultInstance;
   public static fc<User$CUserGetVCodeResp> PARSER = new User$CUserGetVCodeRespParser();
   private static final long serialVersionUID = 0L;
   int bitField0_;
   private byte memoizedIsInitialized;
   private int memoizedSerializedSize;
   final j unknownFields;
   j vcodePicdata_;
   j vcodeSession_;

   static {
      if(Boolean.FALSE) {
         System.out.println(Hack.class);
      }

      // Both fields stay null between the flag constructor and initFields. initFields then sets
      // both to j.a.
      User$CUserGetVCodeResp instance = new User$CUserGetVCodeResp(true);
      defaultInstance = instance;
      instance.initFields();
   }

   private User$CUserGetVCodeResp(ea builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.d();
   }

   /**
    * A tag is the field number shifted left by 3, ORed with the wire type. So 10 is (1 << 3) | 2
    * and 18 is (2 << 3) | 2, both length-delimited.
    */
   private User$CUserGetVCodeResp(o input, cy extensionRegistry) {
      try {
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
         this.initFields();
         n unknownFieldsOutput = j.i();
         CodedOutputStream unknownFieldsStream = CodedOutputStream.a(unknownFieldsOutput);
         boolean done = false;
         try {
            while(!done) {
               int tag = input.a();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  // If the same tag comes again, the later value replaces the earlier one. The bit
                  // stays set even when the value is empty, so the field counts as present.
                  this.bitField0_ |= 1;
                  this.vcodeSession_ = input.m();
                  break;
               case 18:
                  this.bitField0_ |= 2;
                  this.vcodePicdata_ = input.m();
                  break;
               default:
                  // Any other tag is kept in unknownFields. A false result ends the loop the same
                  // way tag 0 does.
                  if(!this.parseUnknownField(input, unknownFieldsStream, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // The partly read message is attached, so callers can see the fields read so far.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
         } finally {
            // This runs whether parsing succeeded or not, so unknownFields is always assigned.
            try {
               unknownFieldsStream.a();
            } catch (IOException ignored) {
               // the collected unknown fields are kept as far as they were written
            } finally {
               this.unknownFields = unknownFieldsOutput.a();
            }
            this.makeExtensionsImmutable();
         }
      } catch (Throwable thrown) {
         // Throws the same throwable again unchanged, including the checked
         // InvalidProtocolBufferException.
         throw rethrow$(thrown);
      }
   }

   private User$CUserGetVCodeResp(boolean unused) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = j.a;
   }

   public static User$CUserGetVCodeResp getDefaultInstance() {
      return defaultInstance;
   }

   private void initFields() {
      this.vcodeSession_ = j.a;
      this.vcodePicdata_ = j.a;
   }

   public static User$CUserGetVCodeRespBuilder newBuilder() {
      return User$CUserGetVCodeRespBuilder.k();
   }

   public static User$CUserGetVCodeRespBuilder newBuilder(User$CUserGetVCodeResp prototype) {
      return newBuilder().a(prototype);
   }

   public static User$CUserGetVCodeResp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.c(input);
   }

   public static User$CUserGetVCodeResp parseDelimitedFrom(InputStream input, cy extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.e(input, extensionRegistry);
   }

   public static User$CUserGetVCodeResp parseFrom(j data) throws InvalidProtocolBufferException {
      return PARSER.b(data);
   }

   public static User$CUserGetVCodeResp parseFrom(j data, cy extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.c(data, extensionRegistry);
   }

   public static User$CUserGetVCodeResp parseFrom(o input) throws InvalidProtocolBufferException {
      return PARSER.b(input);
   }

   public static User$CUserGetVCodeResp parseFrom(o input, cy extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.b(input, extensionRegistry);
   }

   public static User$CUserGetVCodeResp parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.d(input);
   }

   public static User$CUserGetVCodeResp parseFrom(InputStream input, cy extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.f(input, extensionRegistry);
   }

   public static User$CUserGetVCodeResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.b(data);
   }

   public static User$CUserGetVCodeResp parseFrom(byte[] data, cy extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.b(data, extensionRegistry);
   }

   public User$CUserGetVCodeResp getDefaultInstanceForType() {
      return defaultInstance;
   }

   public fc<User$CUserGetVCodeResp> getParserForType() {
      return PARSER;
   }

   public int getSerializedSize() {
      // The size is computed once and cached, with -1 meaning not yet computed. Only fields whose
      // bit is set count. With neither bit set and no unknown fields, the size is 0.
      int cached = this.memoizedSerializedSize;
      int size = cached;
      if(cached == -1) {
         int fieldsSize = 0;
         if((this.bitField0_ & 1) == 1) {
            fieldsSize = 0 + CodedOutputStream.c(1, this.vcodeSession_);
         }

         size = fieldsSize;
         if((this.bitField0_ & 2) == 2) {
            size = fieldsSize + CodedOutputStream.c(2, this.vcodePicdata_);
         }

         size += this.unknownFields.a();
         this.memoizedSerializedSize = size;
      }

      return size;
   }

   public j getVcodePicdata() {
      return this.vcodePicdata_;
   }

   public j getVcodeSession() {
      return this.vcodeSession_;
   }

   /**
    * True whenever field 2 was read, even if its bytes are empty. After parsing, an absent field
    * holds j.a from initFields.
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
    * There are no required fields, so the first call stores 1 and returns true.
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

   protected Object writeReplace() {
      return super.writeReplace();
   }

   public User$CUserGetVCodeRespBuilder toBuilder() {
      return newBuilder(this);
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Caches the size first, then writes only the present fields, in field-number order,
      // followed by the unknown fields.
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         output.a(1, this.vcodeSession_);
      }

      if((this.bitField0_ & 2) == 2) {
         output.a(2, this.vcodePicdata_);
      }

      output.c(this.unknownFields);
   }

   // lets checked exceptions leave the constructor without declaring them
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

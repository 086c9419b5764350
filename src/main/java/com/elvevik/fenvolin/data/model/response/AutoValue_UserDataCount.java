/*
 * Registers a fastjson deserializer with the global parser config that builds UserDataCount values
 * from JSON objects. It reads three integer keys, activiyNum, collectNum and msgNum, and passes
 * them to this class's constructor, which hands them on to its superclass. register() must run
 * before a UserDataCount is parsed through the global config, because that is where it installs
 * the deserializer. Inside, the lexer is walked key by key until the closing brace, and each known
 * key's value is read by the int deserializer looked up when the anonymous class is created.
 */
package com.elvevik.fenvolin.data.model.response;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.ParserConfig;
import com.android.internal.util.Predicate;

import java.lang.reflect.Type;

public final class AutoValue_UserDataCount extends $AutoValue_UserDataCount {

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  AutoValue_UserDataCount(
      final int activiyNum, 
      final int collectNum, 
      final int msgNum) {
    super(
        activiyNum, 
        collectNum, 
        msgNum);
  }

  /**
   * Replaces any deserializer already registered for UserDataCount in the global config; the
   * per-field int deserializers are looked up once, when this anonymous instance is built.
   */
  public static void register(){
         com.alibaba.fastjson.parser.ParserConfig.getGlobalInstance().putDeserializer(UserDataCount.class, new com.alibaba.fastjson.parser.deserializer.ObjectDeserializer(){
             
      java.lang.reflect.Type activiyNumType = int.class;
      
      com.alibaba.fastjson.parser.deserializer.ObjectDeserializer activiyNumDeserializer
          = ParserConfig.getGlobalInstance().getDeserializer(activiyNumType);
      java.lang.reflect.Type collectNumType = int.class;
      
      com.alibaba.fastjson.parser.deserializer.ObjectDeserializer collectNumDeserializer
          = ParserConfig.getGlobalInstance().getDeserializer(collectNumType);
      java.lang.reflect.Type msgNumType = int.class;
      
      com.alibaba.fastjson.parser.deserializer.ObjectDeserializer msgNumDeserializer
          = ParserConfig.getGlobalInstance().getDeserializer(msgNumType);
      
      @Override
      @SuppressWarnings("unchecked")
      public UserDataCount deserialze(DefaultJSONParser parser, Type type, Object filedName) {
          // Keys absent from the JSON leave their field at 0; a key seen twice keeps its last
          // value, e.g. {"msgNum":1,"msgNum":4} yields msgNum 4.
          int auto_activiyNum = 0;
          int auto_collectNum = 0;
          int auto_msgNum = 0;
          final JSONLexer lexer = parser.getLexer();
          do {
            String key = lexer.scanSymbol(parser.getSymbolTable());
            // A null key with the lexer at the closing brace means the object has no more members,
            // as with {}, which gives all three counts 0.
            if (key == null && lexer.token() == JSONToken.RBRACE) {
              break;
            }
            switch(key) {
              
              case("activiyNum"): {
                // Moves past the colon so the value token is ready for the int deserializer.
                lexer.nextTokenWithColon(activiyNumDeserializer.getFastMatchToken());
                auto_activiyNum = (java.lang.Integer)activiyNumDeserializer.deserialze(parser, activiyNumType, null);
                break;
              }
              case("collectNum"): {
                lexer.nextTokenWithColon(collectNumDeserializer.getFastMatchToken());
                auto_collectNum = (java.lang.Integer)collectNumDeserializer.deserialze(parser, collectNumType, null);
                break;
              }
              case("msgNum"): {
                lexer.nextTokenWithColon(msgNumDeserializer.getFastMatchToken());
                auto_msgNum = (java.lang.Integer)msgNumDeserializer.deserialze(parser, msgNumType, null);
                break;
              }
              default: {
                // An unknown key fails the whole parse unless IgnoreNotMatch is enabled; then its
                // value is parsed and dropped so the loop can continue at the next key.
                if (!lexer.isEnabled(com.alibaba.fastjson.parser.Feature.IgnoreNotMatch)) {
                  throw new JSONException(key + "() method not found, class UserDataCount");
                }
                lexer.nextTokenWithColon();
                parser.parse();
                break;
              }
            }
          } while (lexer.token() != (JSONToken.RBRACE));
          // Steps past the closing brace, leaving the lexer on the token after this object for the
          // enclosing parser.
          lexer.nextToken(JSONToken.COMMA);
          return new AutoValue_UserDataCount(
              auto_activiyNum, 
              auto_collectNum, 
              auto_msgNum);
      }
      
      @Override
      public int getFastMatchToken() {
        return 12;
      }
    });
  }

}

/*
 * Installs a fastjson deserializer for RespRegistedActivityDetail.BuyerTicketsBean that reads
 * ticketNum, ticketPrice and ticketTitle by exact key and builds the package-private value class
 * from them. It follows the same key loop as the detail deserializer: per-field deserializers are
 * resolved once in register(), missing keys leave 0 or null, and unknown keys throw unless
 * Feature.IgnoreNotMatch is on. The detail response's buyerTickets list holds objects of this
 * type.
 */
package com.elvevik.fenvolin.data.model.response;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.ParserConfig;
import com.android.internal.util.Predicate;

import java.lang.reflect.Type;

public final class AutoValue_RespRegistedActivityDetail_BuyerTicketsBean extends $AutoValue_RespRegistedActivityDetail_BuyerTicketsBean {

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  AutoValue_RespRegistedActivityDetail_BuyerTicketsBean(
      final int ticketNum, 
      final int ticketPrice, 
      final String ticketTitle) {
    super(
        ticketNum, 
        ticketPrice, 
        ticketTitle);
  }

  /**
   * The deserializer is keyed on the abstract nested class
   * RespRegistedActivityDetail.BuyerTicketsBean, not on this class, so lookups for the abstract
   * type find it.
   */
  public static void register(){
         com.alibaba.fastjson.parser.ParserConfig.getGlobalInstance().putDeserializer(RespRegistedActivityDetail.BuyerTicketsBean.class, new com.alibaba.fastjson.parser.deserializer.ObjectDeserializer(){
             
      java.lang.reflect.Type ticketNumType = int.class;
      
      com.alibaba.fastjson.parser.deserializer.ObjectDeserializer ticketNumDeserializer
          = ParserConfig.getGlobalInstance().getDeserializer(ticketNumType);
      java.lang.reflect.Type ticketPriceType = int.class;
      
      com.alibaba.fastjson.parser.deserializer.ObjectDeserializer ticketPriceDeserializer
          = ParserConfig.getGlobalInstance().getDeserializer(ticketPriceType);
      java.lang.reflect.Type ticketTitleType = String.class;
      
      com.alibaba.fastjson.parser.deserializer.ObjectDeserializer ticketTitleDeserializer
          = ParserConfig.getGlobalInstance().getDeserializer(ticketTitleType);
      
      @Override
      @SuppressWarnings("unchecked")
      public RespRegistedActivityDetail.BuyerTicketsBean deserialze(DefaultJSONParser parser, Type type, Object filedName) {
          // For example {"ticketTitle":"x"} yields ticketNum 0, ticketPrice 0 and ticketTitle "x".
          int auto_ticketNum = 0;
          int auto_ticketPrice = 0;
          java.lang.String auto_ticketTitle = null;
          final JSONLexer lexer = parser.getLexer();
          do {
            String key = lexer.scanSymbol(parser.getSymbolTable());
            switch(key) {
              
              case("ticketNum"): {
                lexer.nextTokenWithColon(ticketNumDeserializer.getFastMatchToken());
                // Unboxing the Integer result means a null from the int deserializer throws
                // NullPointerException here; ticketPrice behaves the same.
                auto_ticketNum = (java.lang.Integer)ticketNumDeserializer.deserialze(parser, ticketNumType, null);
                break;
              }
              case("ticketPrice"): {
                lexer.nextTokenWithColon(ticketPriceDeserializer.getFastMatchToken());
                auto_ticketPrice = (java.lang.Integer)ticketPriceDeserializer.deserialze(parser, ticketPriceType, null);
                break;
              }
              case("ticketTitle"): {
                lexer.nextTokenWithColon(ticketTitleDeserializer.getFastMatchToken());
                auto_ticketTitle = (java.lang.String)ticketTitleDeserializer.deserialze(parser, ticketTitleType, null);
                break;
              }
              default: {
                if (!lexer.isEnabled(com.alibaba.fastjson.parser.Feature.IgnoreNotMatch)) {
                  throw new JSONException(key + "() method not found, class RespRegistedActivityDetail_BuyerTicketsBean");
                }
                // With IgnoreNotMatch on, an unknown key's whole value is read by parser.parse()
                // and dropped.
                lexer.nextTokenWithColon();
                parser.parse();
                break;
              }
            }
          } while (lexer.token() != (JSONToken.RBRACE));
          // Leaves the lexer past the closing brace, ready for the comma or bracket that follows
          // inside the buyerTickets array.
          lexer.nextToken(JSONToken.COMMA);
          return new AutoValue_RespRegistedActivityDetail_BuyerTicketsBean(
              auto_ticketNum, 
              auto_ticketPrice, 
              auto_ticketTitle);
      }
      
      @Override
      public int getFastMatchToken() {
        return 12;
      }
    });
  }

}

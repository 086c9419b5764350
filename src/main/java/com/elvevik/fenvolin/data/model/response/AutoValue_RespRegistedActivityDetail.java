/*
 * Builds RespRegistedActivityDetail values from JSON with fastjson. register() puts a hand-written
 * ObjectDeserializer for RespRegistedActivityDetail into the global ParserConfig. That
 * deserializer walks the object's keys one by one, hands each known value to a per-field
 * deserializer fetched when register() ran, and passes the collected values to the package-private
 * constructor, which forwards them to the superclass. Keys are matched by exact name, absent keys
 * leave numbers at 0 and references at null, and unknown keys throw or are skipped depending on
 * Feature.IgnoreNotMatch.
 */
package com.elvevik.fenvolin.data.model.response;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.ParserConfig;
import com.android.internal.util.Predicate;

import java.lang.reflect.Type;
import java.util.List;

public final class AutoValue_RespRegistedActivityDetail extends $AutoValue_RespRegistedActivityDetail {

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * Takes the fourteen values in the superclass constructor's order and passes them on unchanged;
   * the deserializer below builds its result in this same order.
   */
  AutoValue_RespRegistedActivityDetail(
      final long activityId, 
      final String address, 
      final String endTime, 
      final String gmtCreate, 
      final long orderId, 
      final int price, 
      final String qrCode, 
      final String startTime, 
      final int ticketStatus, 
      final String title, 
      final int totalNum, 
      final String lat, 
      final String lng, 
      final List<BuyerTicketsBean> buyerTickets) {
    super(
        activityId, 
        address, 
        endTime, 
        gmtCreate, 
        orderId, 
        price, 
        qrCode, 
        startTime, 
        ticketStatus, 
        title, 
        totalNum, 
        lat, 
        lng, 
        buyerTickets);
  }

  /**
   * Parsing of RespRegistedActivityDetail through the global ParserConfig uses this deserializer
   * only after this call; each call builds a new instance and puts it under the same class key.
   */
  public static void register(){
         com.alibaba.fastjson.parser.ParserConfig.getGlobalInstance().putDeserializer(RespRegistedActivityDetail.class, new com.alibaba.fastjson.parser.deserializer.ObjectDeserializer(){
             
      // Each field gets a Type and the deserializer the global config returns for it, both
      // resolved once when register() creates this object, so deserializers registered later for
      // long, int, String or the list type are not picked up here.
      java.lang.reflect.Type activityIdType = long.class;
      
      com.alibaba.fastjson.parser.deserializer.ObjectDeserializer activityIdDeserializer
          = ParserConfig.getGlobalInstance().getDeserializer(activityIdType);
      java.lang.reflect.Type addressType = String.class;
      
      com.alibaba.fastjson.parser.deserializer.ObjectDeserializer addressDeserializer
          = ParserConfig.getGlobalInstance().getDeserializer(addressType);
      java.lang.reflect.Type endTimeType = String.class;
      
      com.alibaba.fastjson.parser.deserializer.ObjectDeserializer endTimeDeserializer
          = ParserConfig.getGlobalInstance().getDeserializer(endTimeType);
      java.lang.reflect.Type gmtCreateType = String.class;
      
      com.alibaba.fastjson.parser.deserializer.ObjectDeserializer gmtCreateDeserializer
          = ParserConfig.getGlobalInstance().getDeserializer(gmtCreateType);
      java.lang.reflect.Type orderIdType = long.class;
      
      com.alibaba.fastjson.parser.deserializer.ObjectDeserializer orderIdDeserializer
          = ParserConfig.getGlobalInstance().getDeserializer(orderIdType);
      java.lang.reflect.Type priceType = int.class;
      
      com.alibaba.fastjson.parser.deserializer.ObjectDeserializer priceDeserializer
          = ParserConfig.getGlobalInstance().getDeserializer(priceType);
      java.lang.reflect.Type qrCodeType = String.class;
      
      com.alibaba.fastjson.parser.deserializer.ObjectDeserializer qrCodeDeserializer
          = ParserConfig.getGlobalInstance().getDeserializer(qrCodeType);
      java.lang.reflect.Type startTimeType = String.class;
      
      com.alibaba.fastjson.parser.deserializer.ObjectDeserializer startTimeDeserializer
          = ParserConfig.getGlobalInstance().getDeserializer(startTimeType);
      java.lang.reflect.Type ticketStatusType = int.class;
      
      com.alibaba.fastjson.parser.deserializer.ObjectDeserializer ticketStatusDeserializer
          = ParserConfig.getGlobalInstance().getDeserializer(ticketStatusType);
      java.lang.reflect.Type titleType = String.class;
      
      com.alibaba.fastjson.parser.deserializer.ObjectDeserializer titleDeserializer
          = ParserConfig.getGlobalInstance().getDeserializer(titleType);
      java.lang.reflect.Type totalNumType = int.class;
      
      com.alibaba.fastjson.parser.deserializer.ObjectDeserializer totalNumDeserializer
          = ParserConfig.getGlobalInstance().getDeserializer(totalNumType);
      java.lang.reflect.Type latType = String.class;
      
      com.alibaba.fastjson.parser.deserializer.ObjectDeserializer latDeserializer
          = ParserConfig.getGlobalInstance().getDeserializer(latType);
      java.lang.reflect.Type lngType = String.class;
      
      com.alibaba.fastjson.parser.deserializer.ObjectDeserializer lngDeserializer
          = ParserConfig.getGlobalInstance().getDeserializer(lngType);
      // The anonymous TypeReference subclass keeps the full generic type List<BuyerTicketsBean>,
      // so the looked-up deserializer sees the element type instead of a raw List.
      java.lang.reflect.Type buyerTicketsType = new com.alibaba.fastjson.TypeReference<List<BuyerTicketsBean>>(){}.getType();
      
      com.alibaba.fastjson.parser.deserializer.ObjectDeserializer buyerTicketsDeserializer
          = ParserConfig.getGlobalInstance().getDeserializer(buyerTicketsType);
      
      @Override
      @SuppressWarnings("unchecked")
      public RespRegistedActivityDetail deserialze(DefaultJSONParser parser, Type type, Object filedName) {
          // These defaults stand for any key missing from the JSON: for example {"title":"a"}
          // yields activityId 0, price 0, address null and buyerTickets null.
          long auto_activityId = 0;
          java.lang.String auto_address = null;
          java.lang.String auto_endTime = null;
          java.lang.String auto_gmtCreate = null;
          long auto_orderId = 0;
          int auto_price = 0;
          java.lang.String auto_qrCode = null;
          java.lang.String auto_startTime = null;
          int auto_ticketStatus = 0;
          java.lang.String auto_title = null;
          int auto_totalNum = 0;
          java.lang.String auto_lat = null;
          java.lang.String auto_lng = null;
          List<BuyerTicketsBean> auto_buyerTickets = null;
          final JSONLexer lexer = parser.getLexer();
          // The do-while reads a key before testing the token, and it stops only when the token
          // after a value is the closing brace; a comma makes it read the next key.
          do {
            String key = lexer.scanSymbol(parser.getSymbolTable());
            switch(key) {
              
              case("activityId"): {
                // nextTokenWithColon moves past the colon and lexes the value using the field
                // deserializer's expected token, which deserialze then reads as the current token,
                // so the two calls must stay together and in this order.
                lexer.nextTokenWithColon(activityIdDeserializer.getFastMatchToken());
                // The result is cast to Long and unboxed into a primitive local, so a null result
                // would throw NullPointerException here; orderId and the int fields follow the
                // same pattern.
                auto_activityId = (java.lang.Long)activityIdDeserializer.deserialze(parser, activityIdType, null);
                break;
              }
              case("address"): {
                lexer.nextTokenWithColon(addressDeserializer.getFastMatchToken());
                auto_address = (java.lang.String)addressDeserializer.deserialze(parser, addressType, null);
                break;
              }
              case("endTime"): {
                lexer.nextTokenWithColon(endTimeDeserializer.getFastMatchToken());
                auto_endTime = (java.lang.String)endTimeDeserializer.deserialze(parser, endTimeType, null);
                break;
              }
              case("gmtCreate"): {
                lexer.nextTokenWithColon(gmtCreateDeserializer.getFastMatchToken());
                auto_gmtCreate = (java.lang.String)gmtCreateDeserializer.deserialze(parser, gmtCreateType, null);
                break;
              }
              case("orderId"): {
                lexer.nextTokenWithColon(orderIdDeserializer.getFastMatchToken());
                auto_orderId = (java.lang.Long)orderIdDeserializer.deserialze(parser, orderIdType, null);
                break;
              }
              case("price"): {
                lexer.nextTokenWithColon(priceDeserializer.getFastMatchToken());
                auto_price = (java.lang.Integer)priceDeserializer.deserialze(parser, priceType, null);
                break;
              }
              case("qrCode"): {
                lexer.nextTokenWithColon(qrCodeDeserializer.getFastMatchToken());
                auto_qrCode = (java.lang.String)qrCodeDeserializer.deserialze(parser, qrCodeType, null);
                break;
              }
              case("startTime"): {
                lexer.nextTokenWithColon(startTimeDeserializer.getFastMatchToken());
                auto_startTime = (java.lang.String)startTimeDeserializer.deserialze(parser, startTimeType, null);
                break;
              }
              case("ticketStatus"): {
                lexer.nextTokenWithColon(ticketStatusDeserializer.getFastMatchToken());
                auto_ticketStatus = (java.lang.Integer)ticketStatusDeserializer.deserialze(parser, ticketStatusType, null);
                break;
              }
              case("title"): {
                lexer.nextTokenWithColon(titleDeserializer.getFastMatchToken());
                auto_title = (java.lang.String)titleDeserializer.deserialze(parser, titleType, null);
                break;
              }
              case("totalNum"): {
                lexer.nextTokenWithColon(totalNumDeserializer.getFastMatchToken());
                auto_totalNum = (java.lang.Integer)totalNumDeserializer.deserialze(parser, totalNumType, null);
                break;
              }
              case("lat"): {
                lexer.nextTokenWithColon(latDeserializer.getFastMatchToken());
                auto_lat = (java.lang.String)latDeserializer.deserialze(parser, latType, null);
                break;
              }
              case("lng"): {
                lexer.nextTokenWithColon(lngDeserializer.getFastMatchToken());
                auto_lng = (java.lang.String)lngDeserializer.deserialze(parser, lngType, null);
                break;
              }
              case("buyerTickets"): {
                lexer.nextTokenWithColon(buyerTicketsDeserializer.getFastMatchToken());
                // This unchecked cast is the one the method's SuppressWarnings covers.
                auto_buyerTickets = (List<BuyerTicketsBean>)buyerTicketsDeserializer.deserialze(parser, buyerTicketsType, null);
                break;
              }
              default: {
                // With IgnoreNotMatch off, any unrecognized key aborts parsing with a
                // JSONException that names the key.
                if (!lexer.isEnabled(com.alibaba.fastjson.parser.Feature.IgnoreNotMatch)) {
                  throw new JSONException(key + "() method not found, class RespRegistedActivityDetail");
                }
                // Otherwise the colon is skipped and parser.parse() reads the whole value, however
                // nested, and discards it, leaving the lexer on the token after it for the loop
                // test.
                lexer.nextTokenWithColon();
                parser.parse();
                break;
              }
            }
          } while (lexer.token() != (JSONToken.RBRACE));
          // Steps past the closing brace with a comma as the expected next token, so an enclosing
          // parse, such as a list of these objects, resumes on the right token.
          lexer.nextToken(JSONToken.COMMA);
          // Arguments must follow the constructor's order; swapping two of the same type, such as
          // startTime and endTime, would still compile but mix up the fields.
          return new AutoValue_RespRegistedActivityDetail(
              auto_activityId, 
              auto_address, 
              auto_endTime, 
              auto_gmtCreate, 
              auto_orderId, 
              auto_price, 
              auto_qrCode, 
              auto_startTime, 
              auto_ticketStatus, 
              auto_title, 
              auto_totalNum, 
              auto_lat, 
              auto_lng, 
              auto_buyerTickets);
      }
      
      @Override
      public int getFastMatchToken() {
        // Callers pass this value to nextTokenWithColon before calling deserialze, as the cases
        // above do with their field deserializers' values.
        return 12;
      }
    });
  }

}

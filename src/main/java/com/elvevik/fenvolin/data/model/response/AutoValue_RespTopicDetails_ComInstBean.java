/*
 * Registers a deserializer with fastjson's global ParserConfig for RespTopicDetails.ComInstBean,
 * which reads dataJson, defComId and defLibId from one JSON object and builds
 * AutoValue_RespTopicDetails_ComInstBean. It follows the same key-by-key loop as the other
 * response deserializers, with field deserializers captured once at register() time and missing
 * keys left null.
 */
package com.elvevik.fenvolin.data.model.response;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.android.internal.util.Predicate;

import java.lang.reflect.Type;

@SuppressWarnings("deprecation") 
    public final class AutoValue_RespTopicDetails_ComInstBean extends $AutoValue_RespTopicDetails_ComInstBean {
  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * Only this package can call it; the three values go to the superclass in this order.
   */
  AutoValue_RespTopicDetails_ComInstBean(
    JSONObject dataJson,
    String defComId,
    String defLibId) {
    super(dataJson, defComId, defLibId);
  }


  @SuppressWarnings("unchecked")
  public static void register() {
    ParserConfig.getGlobalInstance().putDeserializer(RespTopicDetails.ComInstBean.class, new ObjectDeserializer() {

        // dataJson is read as a JSONObject, so whatever nested object arrives under that key is
        // kept as a generic key-value tree rather than mapped to a typed bean.
        final Type dataJsonType = JSONObject.class;
        final ObjectDeserializer dataJsonDeserializer = ParserConfig.getGlobalInstance().getDeserializer(dataJsonType);
        final Type defComIdType = String.class;
        final ObjectDeserializer defComIdDeserializer = ParserConfig.getGlobalInstance().getDeserializer(defComIdType);
        final Type defLibIdType = String.class;
        final ObjectDeserializer defLibIdDeserializer = ParserConfig.getGlobalInstance().getDeserializer(defLibIdType);

      @Override
      public RespTopicDetails.ComInstBean deserialze(DefaultJSONParser parser, Type type, Object fieldName) {

        JSONObject auto_dataJson = null;
        String auto_defComId = null;
        String auto_defLibId = null;

          com.alibaba.fastjson.parser.JSONLexer lexer = parser.getLexer();
        // Reads one key per pass and stops when the token after a value is the closing brace; if
        // dataJson appears twice, the second object replaces the first.
        do {

          String key = lexer.scanSymbol(parser.getSymbolTable());

          switch (key) {

            case "dataJson":
               lexer.nextTokenWithColon(dataJsonDeserializer.getFastMatchToken());
               auto_dataJson = dataJsonDeserializer.deserialze(parser, dataJsonType, null);
              break;
            case "defComId":
               lexer.nextTokenWithColon(defComIdDeserializer.getFastMatchToken());
               auto_defComId = defComIdDeserializer.deserialze(parser, defComIdType, null);
              break;
            case "defLibId":
               lexer.nextTokenWithColon(defLibIdDeserializer.getFastMatchToken());
               auto_defLibId = defLibIdDeserializer.deserialze(parser, defLibIdType, null);
              break;

            // A key other than the three known ones is parsed and thrown away when IgnoreNotMatch
            // is on; otherwise it ends the parse with a JSONException naming it.
            default:
              if ((lexer.isEnabled(com.alibaba.fastjson.parser.Feature.IgnoreNotMatch))) {
                lexer.nextTokenWithColon();
                parser.parse();
              } else {
                throw new com.alibaba.fastjson.JSONException(key + "() method not found, class RespTopicDetails_ComInstBean");
              }
          }
        } while (lexer.token() != com.alibaba.fastjson.parser.JSONToken.RBRACE);
        // Consumes the closing brace and expects a comma next, so the comInst list in
        // RespTopicDetails can move on to its next item.
        lexer.nextToken(com.alibaba.fastjson.parser.JSONToken.COMMA);

        // create instance
        return new AutoValue_RespTopicDetails_ComInstBean(
            auto_dataJson,
            auto_defComId,
            auto_defLibId);
      }

      public int getFastMatchToken() {
        return com.alibaba.fastjson.parser.JSONToken.LBRACE;
      }
    });
  }

}

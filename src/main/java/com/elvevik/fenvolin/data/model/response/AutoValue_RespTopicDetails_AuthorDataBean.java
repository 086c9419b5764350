/*
 * Registers a custom deserializer for RespTopicDetails.AuthorDataBean with fastjson's global
 * ParserConfig, which reads a JSON object one key at a time. The anonymous deserializer looks up
 * its String deserializers once, when it is created. It then scans keys until the closing brace,
 * sending each known key to its String deserializer and either skipping or rejecting unknown keys
 * depending on IgnoreNotMatch. The collected values go into the constructor, and register() has to
 * be called before parsing for this reader to take effect.
 */
package com.elvevik.fenvolin.data.model.response;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.android.internal.util.Predicate;

import java.lang.reflect.Type;

@SuppressWarnings("deprecation") 
    public final class AutoValue_RespTopicDetails_AuthorDataBean extends $AutoValue_RespTopicDetails_AuthorDataBean {
  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * Values pass straight to the superclass; fields absent from the JSON arrive as null.
   */
  AutoValue_RespTopicDetails_AuthorDataBean(
    String headImg,
    String nickName,
    String publishDate,
    String userId) {
    super(headImg, nickName, publishDate, userId);
  }


  @SuppressWarnings("unchecked")
  public static void register() {
    // putDeserializer replaces any deserializer already mapped to this type in the global config,
    // so every parser using that global instance gets this one.
    ParserConfig.getGlobalInstance().putDeserializer(RespTopicDetails.AuthorDataBean.class, new ObjectDeserializer() {

        final Type headImgType = String.class;
        // Looked up once when register builds the anonymous deserializer, not for each object
        // parsed.
        final ObjectDeserializer headImgDeserializer = ParserConfig.getGlobalInstance().getDeserializer(headImgType);
        final Type nickNameType = String.class;
        final ObjectDeserializer nickNameDeserializer = ParserConfig.getGlobalInstance().getDeserializer(nickNameType);
        final Type publishDateType = String.class;
        final ObjectDeserializer publishDateDeserializer = ParserConfig.getGlobalInstance().getDeserializer(publishDateType);
        final Type userIdType = String.class;
        final ObjectDeserializer userIdDeserializer = ParserConfig.getGlobalInstance().getDeserializer(userIdType);

      @Override
      public RespTopicDetails.AuthorDataBean deserialze(DefaultJSONParser parser, Type type, Object fieldName) {

        // These stay null unless their key appears; a key given twice keeps its last value.
        String auto_headImg = null;
        String auto_nickName = null;
        String auto_publishDate = null;
        String auto_userId = null;

          com.alibaba.fastjson.parser.JSONLexer lexer = parser.getLexer();
        do {

          // scanSymbol reads the next key name; a null key with the lexer at RBRACE means an empty
          // object and ends the loop.
          String key = lexer.scanSymbol(parser.getSymbolTable());
          if (key == null && lexer.token() == com.alibaba.fastjson.parser.JSONToken.RBRACE) {
            break;
          }

          switch (key) {

            case "headImg":
               // Moves past the colon and primes the lexer for the token the String deserializer
               // expects, before the value is read.
               lexer.nextTokenWithColon(headImgDeserializer.getFastMatchToken());
               auto_headImg = headImgDeserializer.deserialze(parser, headImgType, null);
              break;
            case "nickName":
               lexer.nextTokenWithColon(nickNameDeserializer.getFastMatchToken());
               auto_nickName = nickNameDeserializer.deserialze(parser, nickNameType, null);
              break;
            case "publishDate":
               lexer.nextTokenWithColon(publishDateDeserializer.getFastMatchToken());
               auto_publishDate = publishDateDeserializer.deserialze(parser, publishDateType, null);
              break;
            case "userId":
               lexer.nextTokenWithColon(userIdDeserializer.getFastMatchToken());
               auto_userId = userIdDeserializer.deserialze(parser, userIdType, null);
              break;

            default:
              // With IgnoreNotMatch on, an unknown key's value is parsed generically and
              // discarded; otherwise parsing fails with a JSONException naming the key.
              if ((lexer.isEnabled(com.alibaba.fastjson.parser.Feature.IgnoreNotMatch))) {
                lexer.nextTokenWithColon();
                parser.parse();
              } else {
                throw new com.alibaba.fastjson.JSONException(key + "() method not found, class RespTopicDetails_AuthorDataBean");
              }
          }
        } while (lexer.token() != com.alibaba.fastjson.parser.JSONToken.RBRACE);
        // Consumes the closing brace and advances, expecting a comma, so the enclosing parser
        // resumes at the next element or field.
        lexer.nextToken(com.alibaba.fastjson.parser.JSONToken.COMMA);

        // create instance
        return new AutoValue_RespTopicDetails_AuthorDataBean(
            auto_headImg,
            auto_nickName,
            auto_publishDate,
            auto_userId);
      }

      // Tells fastjson this reader expects its value to start with a JSON object brace.
      public int getFastMatchToken() {
        return com.alibaba.fastjson.parser.JSONToken.LBRACE;
      }
    });
  }

}

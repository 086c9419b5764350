/*
 * Teaches fastjson to build RespTopicDetails. register() installs a deserializer into the global
 * ParserConfig that walks one JSON object key by key and hands each known key's value to a
 * deserializer looked up for that field's type. It then passes all sixteen collected values to the
 * package-private constructor, which forwards them unchanged to $AutoValue_RespTopicDetails. Keys
 * absent from the JSON keep their defaults, so a response without "collected" yields false.
 * register() must run before any parse of RespTopicDetails. Field deserializers are looked up when
 * register() runs, so the nested types' deserializers must be registered first to be used.
 */
package com.elvevik.fenvolin.data.model.response;

import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.android.internal.util.Predicate;

import java.lang.reflect.Type;
import java.util.List;

@SuppressWarnings("deprecation") 
    public final class AutoValue_RespTopicDetails extends $AutoValue_RespTopicDetails {
  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * Package-private, so only this package can call it, the deserializer below among them; it
   * stores nothing itself, and the parameter order must match the super constructor's.
   */
  AutoValue_RespTopicDetails(
    int topicId,
    String title,
    String imgUrl,
    int joinerNum,
    List<RespTopicDetails.Joiners> joiners,
    String footBanner,
    String footTitle,
    int topicNum,
    RespTopicDetails.AuthorDataBean authorData,
    RespTopicDetails.ShareBean share,
    List<RespTopicDetails.InvitesBean> invites,
    List<RespTopicDetails.ComInstBean> comInst,
    RespTopicDetails.InfoCountBean infoCount,
    boolean collected,
    int type,
    long infoId) {
    super(topicId, title, imgUrl, joinerNum, joiners, footBanner, footTitle, topicNum, authorData, share, invites, comInst, infoCount, collected, type, infoId);
  }


  @SuppressWarnings("unchecked")
  public static void register() {
    // Keys the deserializer by RespTopicDetails, so any global-config parse that asks for
    // RespTopicDetails gets this one; calling register() again replaces it with a fresh instance.
    ParserConfig.getGlobalInstance().putDeserializer(RespTopicDetails.class, new ObjectDeserializer() {

        // These pairs are instance fields of the anonymous deserializer, so each lookup happens
        // once, at register() time, and the same deserializer objects serve every later parse.
        final Type topicIdType = int.class;
        final ObjectDeserializer topicIdDeserializer = ParserConfig.getGlobalInstance().getDeserializer(topicIdType);
        final Type titleType = String.class;
        final ObjectDeserializer titleDeserializer = ParserConfig.getGlobalInstance().getDeserializer(titleType);
        final Type imgUrlType = String.class;
        final ObjectDeserializer imgUrlDeserializer = ParserConfig.getGlobalInstance().getDeserializer(imgUrlType);
        final Type joinerNumType = int.class;
        final ObjectDeserializer joinerNumDeserializer = ParserConfig.getGlobalInstance().getDeserializer(joinerNumType);
        // The anonymous TypeReference subclass keeps the full List<Joiners> type, element type
        // included, so the looked-up deserializer is chosen for that element type.
        final Type joinersType = new TypeReference<List<RespTopicDetails.Joiners>>(){}.getType();
        final ObjectDeserializer joinersDeserializer = ParserConfig.getGlobalInstance().getDeserializer(joinersType);
        final Type footBannerType = String.class;
        final ObjectDeserializer footBannerDeserializer = ParserConfig.getGlobalInstance().getDeserializer(footBannerType);
        final Type footTitleType = String.class;
        final ObjectDeserializer footTitleDeserializer = ParserConfig.getGlobalInstance().getDeserializer(footTitleType);
        final Type topicNumType = int.class;
        final ObjectDeserializer topicNumDeserializer = ParserConfig.getGlobalInstance().getDeserializer(topicNumType);
        final Type authorDataType = RespTopicDetails.AuthorDataBean.class;
        final ObjectDeserializer authorDataDeserializer = ParserConfig.getGlobalInstance().getDeserializer(authorDataType);
        final Type shareType = RespTopicDetails.ShareBean.class;
        final ObjectDeserializer shareDeserializer = ParserConfig.getGlobalInstance().getDeserializer(shareType);
        final Type invitesType = new TypeReference<List<RespTopicDetails.InvitesBean>>(){}.getType();
        final ObjectDeserializer invitesDeserializer = ParserConfig.getGlobalInstance().getDeserializer(invitesType);
        final Type comInstType = new TypeReference<List<RespTopicDetails.ComInstBean>>(){}.getType();
        final ObjectDeserializer comInstDeserializer = ParserConfig.getGlobalInstance().getDeserializer(comInstType);
        final Type infoCountType = RespTopicDetails.InfoCountBean.class;
        final ObjectDeserializer infoCountDeserializer = ParserConfig.getGlobalInstance().getDeserializer(infoCountType);
        final Type collectedType = boolean.class;
        final ObjectDeserializer collectedDeserializer = ParserConfig.getGlobalInstance().getDeserializer(collectedType);
        final Type typeType = int.class;
        final ObjectDeserializer typeDeserializer = ParserConfig.getGlobalInstance().getDeserializer(typeType);
        final Type infoIdType = long.class;
        final ObjectDeserializer infoIdDeserializer = ParserConfig.getGlobalInstance().getDeserializer(infoIdType);

      // Ignores its type and fieldName arguments. It relies on the caller having matched the
      // opening brace, as getFastMatchToken asks, and leaves the lexer past the closing brace.
      @Override
      public RespTopicDetails deserialze(DefaultJSONParser parser, Type type, Object fieldName) {

        // Defaults for keys the JSON leaves out: 0 for numbers, false for collected, and null for
        // strings, beans and lists.
        int auto_topicId = 0;
        String auto_title = null;
        String auto_imgUrl = null;
        int auto_joinerNum = 0;
        List<RespTopicDetails.Joiners> auto_joiners = null;
        String auto_footBanner = null;
        String auto_footTitle = null;
        int auto_topicNum = 0;
        RespTopicDetails.AuthorDataBean auto_authorData = null;
        RespTopicDetails.ShareBean auto_share = null;
        List<RespTopicDetails.InvitesBean> auto_invites = null;
        List<RespTopicDetails.ComInstBean> auto_comInst = null;
        RespTopicDetails.InfoCountBean auto_infoCount = null;
        boolean auto_collected = false;
        int auto_type = 0;
        long auto_infoId = 0L;

          // Every read below goes through this one lexer shared with the parser, so each field
          // deserializer continues from where the previous step left it.
          com.alibaba.fastjson.parser.JSONLexer lexer = parser.getLexer();
        // Each pass reads one key and its value. The loop stops once the token after a value is
        // the closing brace, so a key that repeats is read again and its last value wins.
        do {

          // Reads the key name through the parser's symbol table, and the switch then compares it
          // against the literal field names.
          String key = lexer.scanSymbol(parser.getSymbolTable());

          switch (key) {

            case "topicId":
               // Skips the colon and asks the lexer to meet the value's expected first token, the
               // one the field deserializer reports, before that deserializer reads the value.
               lexer.nextTokenWithColon(topicIdDeserializer.getFastMatchToken());
               auto_topicId = topicIdDeserializer.deserialze(parser, topicIdType, null);
              break;
            case "title":
               lexer.nextTokenWithColon(titleDeserializer.getFastMatchToken());
               auto_title = titleDeserializer.deserialze(parser, titleType, null);
              break;
            case "imgUrl":
               lexer.nextTokenWithColon(imgUrlDeserializer.getFastMatchToken());
               auto_imgUrl = imgUrlDeserializer.deserialze(parser, imgUrlType, null);
              break;
            case "joinerNum":
               lexer.nextTokenWithColon(joinerNumDeserializer.getFastMatchToken());
               auto_joinerNum = joinerNumDeserializer.deserialze(parser, joinerNumType, null);
              break;
            case "joiners":
               lexer.nextTokenWithColon(joinersDeserializer.getFastMatchToken());
               auto_joiners = joinersDeserializer.deserialze(parser, joinersType, null);
              break;
            case "footBanner":
               lexer.nextTokenWithColon(footBannerDeserializer.getFastMatchToken());
               auto_footBanner = footBannerDeserializer.deserialze(parser, footBannerType, null);
              break;
            case "footTitle":
               lexer.nextTokenWithColon(footTitleDeserializer.getFastMatchToken());
               auto_footTitle = footTitleDeserializer.deserialze(parser, footTitleType, null);
              break;
            case "topicNum":
               lexer.nextTokenWithColon(topicNumDeserializer.getFastMatchToken());
               auto_topicNum = topicNumDeserializer.deserialze(parser, topicNumType, null);
              break;
            case "authorData":
               lexer.nextTokenWithColon(authorDataDeserializer.getFastMatchToken());
               auto_authorData = authorDataDeserializer.deserialze(parser, authorDataType, null);
              break;
            case "share":
               lexer.nextTokenWithColon(shareDeserializer.getFastMatchToken());
               auto_share = shareDeserializer.deserialze(parser, shareType, null);
              break;
            case "invites":
               lexer.nextTokenWithColon(invitesDeserializer.getFastMatchToken());
               auto_invites = invitesDeserializer.deserialze(parser, invitesType, null);
              break;
            case "comInst":
               lexer.nextTokenWithColon(comInstDeserializer.getFastMatchToken());
               auto_comInst = comInstDeserializer.deserialze(parser, comInstType, null);
              break;
            case "infoCount":
               lexer.nextTokenWithColon(infoCountDeserializer.getFastMatchToken());
               auto_infoCount = infoCountDeserializer.deserialze(parser, infoCountType, null);
              break;
            case "collected":
               lexer.nextTokenWithColon(collectedDeserializer.getFastMatchToken());
               auto_collected = collectedDeserializer.deserialze(parser, collectedType, null);
              break;
            case "type":
               lexer.nextTokenWithColon(typeDeserializer.getFastMatchToken());
               auto_type = typeDeserializer.deserialze(parser, typeType, null);
              break;
            case "infoId":
               lexer.nextTokenWithColon(infoIdDeserializer.getFastMatchToken());
               auto_infoId = infoIdDeserializer.deserialze(parser, infoIdType, null);
              break;

            // Handles keys outside the sixteen fields. With IgnoreNotMatch on, the colon is
            // skipped and the value is parsed generically and dropped; otherwise parsing stops
            // with a JSONException that names the key.
            default:
              if ((lexer.isEnabled(com.alibaba.fastjson.parser.Feature.IgnoreNotMatch))) {
                lexer.nextTokenWithColon();
                parser.parse();
              } else {
                throw new com.alibaba.fastjson.JSONException(key + "() method not found, class RespTopicDetails");
              }
          }
        } while (lexer.token() != com.alibaba.fastjson.parser.JSONToken.RBRACE);
        // Moves past the closing brace, expecting a comma next, as would follow a value inside an
        // enclosing object or array.
        lexer.nextToken(com.alibaba.fastjson.parser.JSONToken.COMMA);

        // create instance
        return new AutoValue_RespTopicDetails(
            auto_topicId,
            auto_title,
            auto_imgUrl,
            auto_joinerNum,
            auto_joiners,
            auto_footBanner,
            auto_footTitle,
            auto_topicNum,
            auto_authorData,
            auto_share,
            auto_invites,
            auto_comInst,
            auto_infoCount,
            auto_collected,
            auto_type,
            auto_infoId);
      }

      // Reports the opening brace as the token this value starts with, which callers use to
      // position the lexer before calling deserialze.
      public int getFastMatchToken() {
        return com.alibaba.fastjson.parser.JSONToken.LBRACE;
      }
    });
  }

}

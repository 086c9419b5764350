/*
 * Registers a fastjson deserializer in the global ParserConfig that turns a JSON object into an
 * immutable author record holding four strings. After register() runs, any parse that targets
 * RespContentDetails.AuthorDataBean goes through the anonymous deserializer. It walks the object's
 * keys, passes each known value to a String deserializer looked up once per field, and hands the
 * collected values to this class's constructor. register() must be called before such parsing,
 * because until then the global config has no entry for this type.
 */
package com.elvevik.fenvolin.data.model.response;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.android.internal.util.Predicate;

import java.lang.reflect.Type;

public final class AutoValue_RespContentDetails_AuthorDataBean extends $AutoValue_RespContentDetails_AuthorDataBean {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Package-private: it only forwards the four values to the superclass, and is reached from the
     * deserializer below.
     */
    AutoValue_RespContentDetails_AuthorDataBean(
            String headImg,
            String nickName,
            String publishDate,
            String userId) {
        super(headImg, nickName, publishDate, userId);
    }

    /**
     * Each call builds a new deserializer and puts it into the process-wide config under the
     * AuthorDataBean key.
     */
    public static void register() {
        final ParserConfig config = ParserConfig.getGlobalInstance();
        final ObjectDeserializer deserializer = new ObjectDeserializer() {
            Type headImgType = String.class;

            // The field deserializers are resolved once, when the anonymous deserializer is built,
            // and are reused for every object it parses.
            ObjectDeserializer headImgDeserializer = ParserConfig.getGlobalInstance().getDeserializer(headImgType);

            Type nickNameType = String.class;

            ObjectDeserializer nickNameDeserializer = ParserConfig.getGlobalInstance().getDeserializer(nickNameType);

            Type publishDateType = String.class;

            ObjectDeserializer publishDateDeserializer = ParserConfig.getGlobalInstance().getDeserializer(publishDateType);

            Type userIdType = String.class;

            ObjectDeserializer userIdDeserializer = ParserConfig.getGlobalInstance().getDeserializer(userIdType);

            @Override
            public RespContentDetails.AuthorDataBean deserialze(DefaultJSONParser parser, Type type, Object filedName) {
                String auto_headImg = null;
                String auto_nickName = null;
                String auto_publishDate = null;
                String auto_userId = null;
                final JSONLexer lexer = parser.getLexer();

                // Reads key/value pairs until the closing brace, which may also come first. Fields
                // may arrive in any order. A key seen twice keeps its last value, and a key never
                // seen leaves its field null.
                while (true) {
                    String key = lexer.scanSymbol(parser.getSymbolTable());
                    // This check catches an object with no keys, such as {}, which yields a bean
                    // with all four fields null.
                    if (key == null && lexer.token() == JSONToken.RBRACE) {
                        break;
                    }
                    switch (key) {
                        case "headImg":
                            // Consumes the colon and primes the lexer for the token the String
                            // deserializer expects, so the value is read from the right position.
                            lexer.nextTokenWithColon(headImgDeserializer.getFastMatchToken());
                            auto_headImg = (String) headImgDeserializer.deserialze(parser, headImgType, null);
                            break;
                        case "nickName":
                            lexer.nextTokenWithColon(nickNameDeserializer.getFastMatchToken());
                            auto_nickName = (String) nickNameDeserializer.deserialze(parser, nickNameType, null);
                            break;
                        case "publishDate":
                            lexer.nextTokenWithColon(publishDateDeserializer.getFastMatchToken());
                            auto_publishDate = (String) publishDateDeserializer.deserialze(parser, publishDateType, null);
                            break;
                        case "userId":
                            lexer.nextTokenWithColon(userIdDeserializer.getFastMatchToken());
                            auto_userId = (String) userIdDeserializer.deserialze(parser, userIdType, null);
                            break;
                        default:
                            // Unknown keys are an error unless IgnoreNotMatch is enabled. With it,
                            // the value is parsed generically and discarded, so
                            // {"userId":"7","extra":[1,2]} still yields userId "7".
                            if (!lexer.isEnabled(Feature.IgnoreNotMatch)) {
                                throw new JSONException(key + "() method not found, class RespContentDetails_AuthorDataBean");
                            } else {
                                lexer.nextTokenWithColon();
                                parser.parse();
                            }
                            break;
                    }
                    // Only the closing brace ends the loop; any other token sends control back to
                    // scanSymbol for the next key.
                    if (lexer.token() == JSONToken.RBRACE) {
                        break;
                    }
                }


                // Moves the lexer past the closing brace so the enclosing parser continues after
                // this object.
                lexer.nextToken(16);
                return new AutoValue_RespContentDetails_AuthorDataBean(auto_headImg, auto_nickName, auto_publishDate, auto_userId);
            }

            @Override
            public int getFastMatchToken() {
                // Tells the calling parser that this value opens with a brace, so deserialze
                // starts right after it at the first key.
                return JSONToken.LBRACE;
            }
        };
        config.putDeserializer(RespContentDetails.AuthorDataBean.class, deserializer);
    }

}

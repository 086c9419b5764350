package com.elvevik.fenvolin.data.model.response;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;

/**
 * Value class for RespTopicDetails.Joiners, one user who joined the topic.
 */
public final class AutoValue_RespTopicDetails_Joiners extends $AutoValue_RespTopicDetails_Joiners {

    AutoValue_RespTopicDetails_Joiners(String headImage) {
        super(headImage);
    }

    /**
     * Installs this type's deserializer globally, before RespTopicDetails registers its own.
     */
    public static void register() {
        ParserConfig.getGlobalInstance().putDeserializer(RespTopicDetails.Joiners.class, new ObjectDeserializer() {
            Type headImageType = String.class;

            ObjectDeserializer headImageDeserializer = ParserConfig.getGlobalInstance().getDeserializer(headImageType);

            @Override
            public RespTopicDetails.Joiners deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
                String auto_headImage = null;
                final JSONLexer lexer = parser.getLexer();
                while (true) {
                    String key = lexer.scanSymbol(parser.getSymbolTable());
                    if (key == null && lexer.token() == JSONToken.RBRACE) {
                        break;
                    }
                    switch (key) {
                        case "headImage":
                            lexer.nextTokenWithColon(headImageDeserializer.getFastMatchToken());
                            auto_headImage = headImageDeserializer.deserialze(parser, headImageType, null);
                            break;
                        default:
                            if (!lexer.isEnabled(Feature.IgnoreNotMatch)) {
                                throw new JSONException(key + "() method not found, class RespTopicDetails_Joiners");
                            } else {
                                lexer.nextTokenWithColon();
                                parser.parse();
                            }
                            break;
                    }
                    if (lexer.token() == JSONToken.RBRACE) {
                        break;
                    }
                }
                lexer.nextToken(JSONToken.COMMA);
                return new AutoValue_RespTopicDetails_Joiners(auto_headImage);
            }

            @Override
            public int getFastMatchToken() {
                return JSONToken.LBRACE;
            }
        });
    }
}

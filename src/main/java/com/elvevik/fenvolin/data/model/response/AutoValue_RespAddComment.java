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

/**
 * The answer of a comment post, filled by the fastjson deserializer register() installs.
 */
public final class AutoValue_RespAddComment extends $AutoValue_RespAddComment {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    AutoValue_RespAddComment(int commentId, int status) {
        super(commentId, status);
    }

    public static void register() {
        ParserConfig.getGlobalInstance().putDeserializer(RespAddComment.class, new ObjectDeserializer() {

            ObjectDeserializer intDeserializer = ParserConfig.getGlobalInstance().getDeserializer(int.class);

            @Override
            public RespAddComment deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
                int auto_commentId = 0;
                int auto_status = 0;
                JSONLexer lexer = parser.getLexer();
                String key;
                do {
                    key = lexer.scanSymbol(parser.getSymbolTable());
                    if (key == null && lexer.token() == JSONToken.RBRACE) {
                        break;
                    }
                    switch (key) {
                        case "commentId":
                            lexer.nextTokenWithColon(intDeserializer.getFastMatchToken());
                            auto_commentId = intDeserializer.<Integer>deserialze(parser, int.class, null);
                            break;
                        case "status":
                            lexer.nextTokenWithColon(intDeserializer.getFastMatchToken());
                            auto_status = intDeserializer.<Integer>deserialze(parser, int.class, null);
                            break;
                        default:
                            if (!lexer.isEnabled(Feature.IgnoreNotMatch)) {
                                throw new JSONException(key + "() method not found, class RespAddComment");
                            }
                            lexer.nextTokenWithColon();
                            parser.parse();
                            break;
                    }
                } while (lexer.token() != JSONToken.RBRACE);
                lexer.nextToken(JSONToken.COMMA);
                return new AutoValue_RespAddComment(auto_commentId, auto_status);
            }

            @Override
            public int getFastMatchToken() {
                return JSONToken.LBRACE;
            }
        });
    }
}

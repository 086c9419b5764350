package com.elvevik.fenvolin.data.model.response;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.data.model.common.details.DetailsCommentData;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The answer of comment.getComments, filled by the fastjson deserializer register() installs.
 */
public final class AutoValue_RespArticleComment extends $AutoValue_RespArticleComment {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    AutoValue_RespArticleComment(long systemTime, int totalCount, List<DetailsCommentData> comments) {
        super(systemTime, totalCount, comments);
    }

    public static void register() {
        ParserConfig.getGlobalInstance().putDeserializer(RespArticleComment.class, new ObjectDeserializer() {

            ObjectDeserializer longDeserializer = ParserConfig.getGlobalInstance().getDeserializer(long.class);
            ObjectDeserializer intDeserializer = ParserConfig.getGlobalInstance().getDeserializer(int.class);
            Type commentsType = new TypeReference<List<DetailsCommentData>>() {
            }.getType();
            ObjectDeserializer commentsDeserializer = ParserConfig.getGlobalInstance().getDeserializer(commentsType);

            @Override
            @SuppressWarnings("unchecked")
            public RespArticleComment deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
                long auto_systemTime = 0L;
                int auto_totalCount = 0;
                List<DetailsCommentData> auto_comments = null;

                JSONLexer lexer = parser.getLexer();
                String key;
                do {
                    key = lexer.scanSymbol(parser.getSymbolTable());
                    if (key == null && lexer.token() == JSONToken.RBRACE) {
                        break;
                    }
                    switch (key) {
                        case "systemTime":
                            lexer.nextTokenWithColon(longDeserializer.getFastMatchToken());
                            auto_systemTime = longDeserializer.<Long>deserialze(parser, long.class, null);
                            break;
                        case "totalCount":
                            lexer.nextTokenWithColon(intDeserializer.getFastMatchToken());
                            auto_totalCount = intDeserializer.<Integer>deserialze(parser, int.class, null);
                            break;
                        case "comments":
                            lexer.nextTokenWithColon(commentsDeserializer.getFastMatchToken());
                            auto_comments = (List<DetailsCommentData>) commentsDeserializer.deserialze(parser, commentsType, null);
                            break;
                        default:
                            if (!lexer.isEnabled(Feature.IgnoreNotMatch)) {
                                throw new JSONException(key + "() method not found, class RespArticleComment");
                            }
                            lexer.nextTokenWithColon();
                            parser.parse();
                            break;
                    }
                } while (lexer.token() != JSONToken.RBRACE);
                lexer.nextToken(JSONToken.COMMA);
                return new AutoValue_RespArticleComment(auto_systemTime, auto_totalCount, auto_comments);
            }

            @Override
            public int getFastMatchToken() {
                return JSONToken.LBRACE;
            }
        });
    }
}

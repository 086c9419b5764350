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
 * The answer of collect.cancelInfoCollect, filled by the fastjson deserializer register() installs.
 */
public final class AutoValue_RespCancelCollection extends $AutoValue_RespCancelCollection {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    AutoValue_RespCancelCollection(boolean check) {
        super(check);
    }

    public static void register() {
        ParserConfig.getGlobalInstance().putDeserializer(RespCancelCollection.class, new ObjectDeserializer() {

            ObjectDeserializer checkDeserializer = ParserConfig.getGlobalInstance().getDeserializer(boolean.class);

            @Override
            public RespCancelCollection deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
                boolean auto_check = false;
                JSONLexer lexer = parser.getLexer();
                String key;
                do {
                    key = lexer.scanSymbol(parser.getSymbolTable());
                    if (key == null && lexer.token() == JSONToken.RBRACE) {
                        break;
                    }
                    switch (key) {
                        case "check":
                            lexer.nextTokenWithColon(checkDeserializer.getFastMatchToken());
                            auto_check = checkDeserializer.<Boolean>deserialze(parser, boolean.class, null);
                            break;
                        default:
                            if (!lexer.isEnabled(Feature.IgnoreNotMatch)) {
                                throw new JSONException(key + "() method not found, class RespCancelCollection");
                            }
                            lexer.nextTokenWithColon();
                            parser.parse();
                            break;
                    }
                } while (lexer.token() != JSONToken.RBRACE);
                lexer.nextToken(JSONToken.COMMA);
                return new AutoValue_RespCancelCollection(auto_check);
            }

            @Override
            public int getFastMatchToken() {
                return JSONToken.LBRACE;
            }
        });
    }
}

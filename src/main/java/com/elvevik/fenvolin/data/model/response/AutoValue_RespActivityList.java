/*
 * Parses a JSON object with page, pageSize and registedActivityDO into an
 * AutoValue_RespActivityList through a hand-written fastjson ObjectDeserializer. register() puts
 * the deserializer into the global ParserConfig. The anonymous class looks up its int and list
 * deserializers once, as its fields are set up, and reuses them for every parse. Each parse walks
 * the keys, keeps the values in locals, and builds the bean after the closing brace.
 */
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

import java.lang.reflect.Type;
import java.util.List;

/**
 * A page of registered activities, filled by the fastjson deserializer register() installs. The
 * RegistedActivityDOBean deserializer must be registered first.
 */
public final class AutoValue_RespActivityList extends $AutoValue_RespActivityList {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    AutoValue_RespActivityList(int page, int pageSize, List<RespActivityList.RegistedActivityDOBean> registedActivityDO) {
        super(page, pageSize, registedActivityDO);
    }

    public static void register() {
        ParserConfig.getGlobalInstance().putDeserializer(RespActivityList.class, new ObjectDeserializer() {

            ObjectDeserializer intDeserializer = ParserConfig.getGlobalInstance().getDeserializer(int.class);
            // The anonymous TypeReference subclass keeps the RegistedActivityDOBean type argument,
            // so the list deserializer is looked up for that full generic type, which a raw
            // List.class would not carry.
            Type registedActivityDOType = new TypeReference<List<RespActivityList.RegistedActivityDOBean>>() {
            }.getType();
            ObjectDeserializer registedActivityDODeserializer = ParserConfig.getGlobalInstance().getDeserializer(registedActivityDOType);

            @Override
            @SuppressWarnings("unchecked")
            public RespActivityList deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
                // These are the values the bean gets for any key missing from the JSON: 0 for page
                // and pageSize, null for registedActivityDO.
                int auto_page = 0;
                int auto_pageSize = 0;
                List<RespActivityList.RegistedActivityDOBean> auto_registedActivityDO = null;

                JSONLexer lexer = parser.getLexer();
                String key;
                // The loop is a do-while, so one key is read before the closing brace is checked.
                // When a key appears twice, the later value overwrites the earlier one.
                do {
                    key = lexer.scanSymbol(parser.getSymbolTable());
                    switch (key) {
                        case "page":
                            lexer.nextTokenWithColon(intDeserializer.getFastMatchToken());
                            auto_page = intDeserializer.<Integer>deserialze(parser, int.class, null);
                            break;
                        case "pageSize":
                            lexer.nextTokenWithColon(intDeserializer.getFastMatchToken());
                            auto_pageSize = intDeserializer.<Integer>deserialze(parser, int.class, null);
                            break;
                        case "registedActivityDO":
                            lexer.nextTokenWithColon(registedActivityDODeserializer.getFastMatchToken());
                            auto_registedActivityDO = (List<RespActivityList.RegistedActivityDOBean>)
                                    registedActivityDODeserializer.deserialze(parser, registedActivityDOType, null);
                            break;
                        default:
                            // An unknown key throws unless the parser has Feature.IgnoreNotMatch
                            // on; with that feature on, the value after the colon is parsed and
                            // dropped.
                            if (!lexer.isEnabled(Feature.IgnoreNotMatch)) {
                                throw new JSONException(key + "() method not found, class RespActivityList");
                            }
                            lexer.nextTokenWithColon();
                            parser.parse();
                            break;
                    }
                } while (lexer.token() != JSONToken.RBRACE);
                // Moves past the closing brace and tells the lexer to expect a comma next, so the
                // surrounding array or object can carry on from there.
                lexer.nextToken(JSONToken.COMMA);
                return new AutoValue_RespActivityList(auto_page, auto_pageSize, auto_registedActivityDO);
            }

            @Override
            public int getFastMatchToken() {
                return JSONToken.LBRACE;
            }
        });
    }
}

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
 * Value class for one entry of InvitesBean.nodes.
 */
public final class AutoValue_RespTopicDetails_InvitesBean_NodesBean extends $AutoValue_RespTopicDetails_InvitesBean_NodesBean {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * The parameter named key is a data field and is distinct from the loop variable key in the
     * deserializer.
     */
    AutoValue_RespTopicDetails_InvitesBean_NodesBean(
            String key,
            String label,
            Integer count) {
        super(key, label, count);
    }

    /**
     * Installs the NodesBean deserializer globally. Lists typed with NodesBean elements in other
     * beans are read through this type.
     */
    public static void register() {
        final ParserConfig config = ParserConfig.getGlobalInstance();
        final ObjectDeserializer deserializer = new ObjectDeserializer() {
            Type keyType = String.class;

            ObjectDeserializer keyDeserializer = ParserConfig.getGlobalInstance().getDeserializer(keyType);

            Type labelType = String.class;

            ObjectDeserializer labelDeserializer = ParserConfig.getGlobalInstance().getDeserializer(labelType);

            // count is Integer, so an absent key yields null rather than 0.
            Type countType = Integer.class;

            ObjectDeserializer countDeserializer = ParserConfig.getGlobalInstance().getDeserializer(countType);

            @Override
            public RespTopicDetails.InvitesBean.NodesBean deserialze(DefaultJSONParser parser, Type type, Object filedName) {
                String auto_key = null;
                String auto_label = null;
                Integer auto_count = null;
                final JSONLexer lexer = parser.getLexer();

                while (true) {
                    // The local key holds the JSON property name, not the key field; that field is
                    // stored in auto_key.
                    String key = lexer.scanSymbol(parser.getSymbolTable());
                    switch (key) {
                        case "key":
                            lexer.nextTokenWithColon(keyDeserializer.getFastMatchToken());
                            auto_key = (String) keyDeserializer.deserialze(parser, keyType, null);
                            break;
                        case "label":
                            lexer.nextTokenWithColon(labelDeserializer.getFastMatchToken());
                            auto_label = (String) labelDeserializer.deserialze(parser, labelType, null);
                            break;
                        case "count":
                            lexer.nextTokenWithColon(countDeserializer.getFastMatchToken());
                            auto_count = (Integer) countDeserializer.deserialze(parser, countType, null);
                            break;
                        default:
                            // Without IgnoreNotMatch, an extra property in any node fails the
                            // entire enclosing parse.
                            if (!lexer.isEnabled(Feature.IgnoreNotMatch)) {
                                throw new JSONException(key + "() method not found, class RespTopicDetails_InvitesBean_NodesBean");
                            } else {
                                lexer.nextTokenWithColon();
                                parser.parse();
                            }
                            break;
                    }
                    // After each value, a closing brace ends the object; anything else starts
                    // another key.
                    if (lexer.token() == JSONToken.RBRACE) {
                        break;
                    }
                }


                // Consumes the closing brace so the list parser sees the separator or closing
                // bracket that follows.
                lexer.nextToken(16);
                return new AutoValue_RespTopicDetails_InvitesBean_NodesBean(auto_key, auto_label, auto_count);
            }

            @Override
            public int getFastMatchToken() {
                return JSONToken.LBRACE;
            }
        };
        config.putDeserializer(RespTopicDetails.InvitesBean.NodesBean.class, deserializer);
    }

}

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
 * Value class for RespTopicDetails.InfoCountBean, holding three primitive counters.
 */
public final class AutoValue_RespTopicDetails_InfoCountBean extends $AutoValue_RespTopicDetails_InfoCountBean {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    AutoValue_RespTopicDetails_InfoCountBean(
            int collectCount,
            int shareCount,
            int viewCount) {
        super(collectCount, shareCount, viewCount);
    }

    /**
     * Installs this type's deserializer globally. It must run before parsing any response that
     * contains an InfoCountBean.
     */
    public static void register() {
        final ParserConfig config = ParserConfig.getGlobalInstance();
        final ObjectDeserializer deserializer = new ObjectDeserializer() {
            Type collectCountType = int.class;

            ObjectDeserializer collectCountDeserializer = ParserConfig.getGlobalInstance().getDeserializer(collectCountType);

            Type shareCountType = int.class;

            ObjectDeserializer shareCountDeserializer = ParserConfig.getGlobalInstance().getDeserializer(shareCountType);

            Type viewCountType = int.class;

            ObjectDeserializer viewCountDeserializer = ParserConfig.getGlobalInstance().getDeserializer(viewCountType);

            @Override
            public RespTopicDetails.InfoCountBean deserialze(DefaultJSONParser parser, Type type, Object filedName) {
                // Counters start at 0, so a missing key and an explicit 0 give the same result.
                int auto_collectCount = 0;
                int auto_shareCount = 0;
                int auto_viewCount = 0;
                final JSONLexer lexer = parser.getLexer();

                while (true) {
                    String key = lexer.scanSymbol(parser.getSymbolTable());
                    if (key == null && lexer.token() == JSONToken.RBRACE) {
                        break;
                    }
                    switch (key) {
                        case "collectCount":
                            lexer.nextTokenWithColon(collectCountDeserializer.getFastMatchToken());
                            // The cast unboxes the deserializer's result. If that result is null,
                            // this throws NullPointerException instead of storing 0.
                            auto_collectCount = (Integer) collectCountDeserializer.deserialze(parser, collectCountType, null);
                            break;
                        case "shareCount":
                            lexer.nextTokenWithColon(shareCountDeserializer.getFastMatchToken());
                            auto_shareCount = (Integer) shareCountDeserializer.deserialze(parser, shareCountType, null);
                            break;
                        case "viewCount":
                            lexer.nextTokenWithColon(viewCountDeserializer.getFastMatchToken());
                            auto_viewCount = (Integer) viewCountDeserializer.deserialze(parser, viewCountType, null);
                            break;
                        default:
                            // Unless IgnoreNotMatch is enabled, an unexpected key aborts the parse
                            // with a JSONException that names the key.
                            if (!lexer.isEnabled(Feature.IgnoreNotMatch)) {
                                throw new JSONException(key + "() method not found, class RespTopicDetails_InfoCountBean");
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


                lexer.nextToken(16);
                return new AutoValue_RespTopicDetails_InfoCountBean(auto_collectCount, auto_shareCount, auto_viewCount);
            }

            @Override
            public int getFastMatchToken() {
                // Tells an enclosing parser to expect an opening brace before it hands control to
                // this deserializer.
                return JSONToken.LBRACE;
            }
        };
        config.putDeserializer(RespTopicDetails.InfoCountBean.class, deserializer);
    }

}

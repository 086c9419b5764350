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
 * Value class for RespTopicDetails.ShareBean, made of four string fields.
 */
public final class AutoValue_RespTopicDetails_ShareBean extends $AutoValue_RespTopicDetails_ShareBean {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    AutoValue_RespTopicDetails_ShareBean(
            String desc,
            String img,
            String title,
            String url) {
        super(desc, img, title, url);
    }

    /**
     * Puts the ShareBean deserializer into the shared global ParserConfig. Every parser using that
     * config is affected, and a later registration replaces this one.
     */
    public static void register() {
        final ParserConfig config = ParserConfig.getGlobalInstance();
        final ObjectDeserializer deserializer = new ObjectDeserializer() {
            Type descType = String.class;

            // Deserializers for each field are resolved from the global config when register()
            // runs and are reused for every parse.
            ObjectDeserializer descDeserializer = ParserConfig.getGlobalInstance().getDeserializer(descType);

            Type imgType = String.class;

            ObjectDeserializer imgDeserializer = ParserConfig.getGlobalInstance().getDeserializer(imgType);

            Type titleType = String.class;

            ObjectDeserializer titleDeserializer = ParserConfig.getGlobalInstance().getDeserializer(titleType);

            Type urlType = String.class;

            ObjectDeserializer urlDeserializer = ParserConfig.getGlobalInstance().getDeserializer(urlType);

            @Override
            public RespTopicDetails.ShareBean deserialze(DefaultJSONParser parser, Type type, Object filedName) {
                String auto_desc = null;
                String auto_img = null;
                String auto_title = null;
                String auto_url = null;
                final JSONLexer lexer = parser.getLexer();

                // Missing keys leave their field null. Repeated keys overwrite, so the last
                // occurrence wins.
                while (true) {
                    String key = lexer.scanSymbol(parser.getSymbolTable());
                    switch (key) {
                        case "desc":
                            lexer.nextTokenWithColon(descDeserializer.getFastMatchToken());
                            auto_desc = (String) descDeserializer.deserialze(parser, descType, null);
                            break;
                        case "img":
                            lexer.nextTokenWithColon(imgDeserializer.getFastMatchToken());
                            auto_img = (String) imgDeserializer.deserialze(parser, imgType, null);
                            break;
                        case "title":
                            lexer.nextTokenWithColon(titleDeserializer.getFastMatchToken());
                            auto_title = (String) titleDeserializer.deserialze(parser, titleType, null);
                            break;
                        case "url":
                            lexer.nextTokenWithColon(urlDeserializer.getFastMatchToken());
                            auto_url = (String) urlDeserializer.deserialze(parser, urlType, null);
                            break;
                        default:
                            // Unknown keys throw unless IgnoreNotMatch is enabled. When it is,
                            // parser.parse() consumes the whole value so the next key lines up.
                            if (!lexer.isEnabled(Feature.IgnoreNotMatch)) {
                                throw new JSONException(key + "() method not found, class RespTopicDetails_ShareBean");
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


                // Steps past the closing brace so the caller resumes after this object.
                lexer.nextToken(16);
                return new AutoValue_RespTopicDetails_ShareBean(auto_desc, auto_img, auto_title, auto_url);
            }

            @Override
            public int getFastMatchToken() {
                return JSONToken.LBRACE;
            }
        };
        config.putDeserializer(RespTopicDetails.ShareBean.class, deserializer);
    }

}

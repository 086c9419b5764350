/*
 * Registers a fastjson deserializer that turns a JSON object into a CollectionItem. It reads the
 * object's five known keys one by one and passes their values to this subclass's constructor,
 * which forwards them to its superclass. register() must run before any CollectionItem is parsed,
 * because the deserializer is stored in fastjson's global ParserConfig and later parses of that
 * type look it up there.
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

public final class AutoValue_CollectionItem extends $AutoValue_CollectionItem {

    // Never runs; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    AutoValue_CollectionItem(String desc, String imgUrl, long infoId, String title, int type) {
        super(desc, imgUrl, infoId, title, type);
    }

    public static void register() {
        // Replaces any deserializer already registered for CollectionItem in the global config.
        // The per-field deserializers below are looked up once, when this anonymous object is
        // created at register time.
        ParserConfig.getGlobalInstance().putDeserializer(CollectionItem.class, new ObjectDeserializer() {

            Type descType = String.class;
            ObjectDeserializer descDeserializer = ParserConfig.getGlobalInstance().getDeserializer(descType);
            Type imgUrlType = String.class;
            ObjectDeserializer imgUrlDeserializer = ParserConfig.getGlobalInstance().getDeserializer(imgUrlType);
            Type infoIdType = long.class;
            ObjectDeserializer infoIdDeserializer = ParserConfig.getGlobalInstance().getDeserializer(infoIdType);
            Type titleType = String.class;
            ObjectDeserializer titleDeserializer = ParserConfig.getGlobalInstance().getDeserializer(titleType);
            Type typeType = int.class;
            ObjectDeserializer typeDeserializer = ParserConfig.getGlobalInstance().getDeserializer(typeType);

            @Override
            public CollectionItem deserialze(DefaultJSONParser parser, Type type, Object fieldName) {

                // Defaults for keys that never appear; for example {"title":"a"} yields desc null,
                // imgUrl null, infoId 0 and type 0.
                String auto_desc = null;
                String auto_imgUrl = null;
                long auto_infoId = 0L;
                String auto_title = null;
                int auto_type = 0;

                com.alibaba.fastjson.parser.JSONLexer lexer = parser.getLexer();
                String key;

                // Each pass reads one key symbol and then its value, and the loop ends once the
                // lexer stands on the closing brace. A repeated key overwrites the earlier value,
                // so the last one wins.
                do {
                    key = lexer.scanSymbol(parser.getSymbolTable());
                    // An empty object {} gives no key and the closing brace at once, so the loop
                    // stops and every field keeps its default.
                    if (key == null && lexer.token() == JSONToken.RBRACE) {
                        break;
                    }
                    switch (key) {
                        case "desc":
                            // Moves past the colon while telling the lexer which token the field's
                            // deserializer expects, so the value can be matched quickly.
                            lexer.nextTokenWithColon(descDeserializer.getFastMatchToken());
                            auto_desc = descDeserializer.deserialze(parser, descType, null);
                            break;
                        case "imgUrl":
                            lexer.nextTokenWithColon(imgUrlDeserializer.getFastMatchToken());
                            auto_imgUrl = imgUrlDeserializer.deserialze(parser, imgUrlType, null);
                            break;
                        case "infoId":
                            lexer.nextTokenWithColon(infoIdDeserializer.getFastMatchToken());
                            auto_infoId = infoIdDeserializer.deserialze(parser, infoIdType, null);
                            break;
                        case "title":
                            lexer.nextTokenWithColon(titleDeserializer.getFastMatchToken());
                            auto_title = titleDeserializer.deserialze(parser, titleType, null);
                            break;
                        case "type":
                            lexer.nextTokenWithColon(typeDeserializer.getFastMatchToken());
                            auto_type = typeDeserializer.deserialze(parser, typeType, null);
                            break;
                        default:
                            // An unknown key throws unless IgnoreNotMatch is enabled. In that case
                            // its value is parsed generically and discarded, which moves the lexer
                            // past it.
                            if (!lexer.isEnabled(Feature.IgnoreNotMatch)) {
                                throw new JSONException(key + "() method not found, class CollectionItem");
                            }
                            lexer.nextTokenWithColon();
                            parser.parse();
                            break;
                    }
                } while (lexer.token() != JSONToken.RBRACE);
                // Steps past the closing brace and expects a comma next, as between items in an
                // array.
                lexer.nextToken(JSONToken.COMMA);

                return new AutoValue_CollectionItem(auto_desc, auto_imgUrl, auto_infoId, auto_title, auto_type);

            }

            @Override
            public int getFastMatchToken() {
                // Tells the parser that this deserializer starts at an opening brace.
                return JSONToken.LBRACE;
            }

        });


    }

}

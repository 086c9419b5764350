/*
 * Parses RespContentDetails.ComInstBean from JSON with fastjson and defines the concrete class it
 * returns. register() puts an anonymous deserializer into the global ParserConfig. Its deserialze
 * method loops over the object's keys and parses dataJson as a JSONObject and the two ids as
 * Strings. It then builds the bean from those three values. Parsing uses this deserializer only
 * after register() has been called.
 */
package com.elvevik.fenvolin.data.model.response;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.android.internal.util.Predicate;

import java.lang.reflect.Type;

public final class AutoValue_RespContentDetails_ComInstBean extends $AutoValue_RespContentDetails_ComInstBean {

    static {
        // The condition unboxes to false, so nothing is printed; the block only keeps a reference
        // to Predicate in the class.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Reached only through the deserializer in this class or other code in the package. A field
     * whose key was missing arrives here as null.
     */
    AutoValue_RespContentDetails_ComInstBean(
            JSONObject dataJson,
            String defComId,
            String defLibId) {
        super(dataJson, defComId, defLibId);
    }

    public static void register() {
        final ParserConfig config = ParserConfig.getGlobalInstance();
        final ObjectDeserializer deserializer = new ObjectDeserializer() {
            // dataJson is read with the global JSONObject deserializer, so the whole nested object
            // is kept as a JSONObject rather than mapped to a bean.
            Type dataJsonType = JSONObject.class;

            ObjectDeserializer dataJsonDeserializer = ParserConfig.getGlobalInstance().getDeserializer(dataJsonType);

            Type defComIdType = String.class;

            ObjectDeserializer defComIdDeserializer = ParserConfig.getGlobalInstance().getDeserializer(defComIdType);

            Type defLibIdType = String.class;

            ObjectDeserializer defLibIdDeserializer = ParserConfig.getGlobalInstance().getDeserializer(defLibIdType);

            @Override
            public RespContentDetails.ComInstBean deserialze(DefaultJSONParser parser, Type type, Object filedName) {
                JSONObject auto_dataJson = null;
                String auto_defComId = null;
                String auto_defLibId = null;
                final JSONLexer lexer = parser.getLexer();

                // Expects the opening brace to be consumed already. Later duplicates of a key
                // overwrite earlier ones, and absent keys stay null.
                while (true) {
                    String key = lexer.scanSymbol(parser.getSymbolTable());
                    switch (key) {
                        case "dataJson":
                            // Advances past the colon with a hint of the value token the
                            // JSONObject deserializer wants, then lets it parse the value.
                            lexer.nextTokenWithColon(dataJsonDeserializer.getFastMatchToken());
                            auto_dataJson = (JSONObject) dataJsonDeserializer.deserialze(parser, dataJsonType, null);
                            break;
                        case "defComId":
                            lexer.nextTokenWithColon(defComIdDeserializer.getFastMatchToken());
                            auto_defComId = (String) defComIdDeserializer.deserialze(parser, defComIdType, null);
                            break;
                        case "defLibId":
                            lexer.nextTokenWithColon(defLibIdDeserializer.getFastMatchToken());
                            auto_defLibId = (String) defLibIdDeserializer.deserialze(parser, defLibIdType, null);
                            break;
                        default:
                            // Without IgnoreNotMatch any unknown key aborts parsing with a
                            // JSONException. With it, the value is consumed by parser.parse() and
                            // dropped.
                            if (!lexer.isEnabled(Feature.IgnoreNotMatch)) {
                                throw new JSONException(key + "() method not found, class RespContentDetails_ComInstBean");
                            } else {
                                lexer.nextTokenWithColon();
                                parser.parse();
                            }
                            break;
                    }
                    // Stops at the closing brace; otherwise the loop reads the next key. For
                    // {"defComId":"c"}, only defComId is set and the other two stay null.
                    if (lexer.token() == JSONToken.RBRACE) {
                        break;
                    }
                }


                // Consumes the closing brace so the surrounding parse continues at the next token,
                // with 16 passed as the expected token.
                lexer.nextToken(16);
                return new AutoValue_RespContentDetails_ComInstBean(auto_dataJson, auto_defComId, auto_defLibId);
            }

            @Override
            public int getFastMatchToken() {
                return JSONToken.LBRACE;
            }
        };
        // Registering again replaces the earlier deserializer for ComInstBean in the global
        // config.
        config.putDeserializer(RespContentDetails.ComInstBean.class, deserializer);
    }

}

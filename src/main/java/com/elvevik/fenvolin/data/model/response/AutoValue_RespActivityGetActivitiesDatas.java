/*
 * Installs a fastjson deserializer for RespActivityGetActivitiesDatas in the global ParserConfig,
 * so parses that use that config and target this type produce an
 * AutoValue_RespActivityGetActivitiesDatas. register() has to run before such parses. It looks up
 * one deserializer per field when it builds the anonymous instance, and deserialze reuses those on
 * every call. Each call reads the JSON object key by key, routes each value by key name, and
 * passes all nine values to the package-private constructor in a fixed order.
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

public final class AutoValue_RespActivityGetActivitiesDatas extends $AutoValue_RespActivityGetActivitiesDatas {

    // Never runs; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * The parameter order here, the superclass constructor's order and the final call in
     * deserialze must all agree. Seven of the nine arguments are Strings, so a reordering still
     * compiles while silently mixing fields such as imgHeight and imgWidth.
     */
    AutoValue_RespActivityGetActivitiesDatas(String activityLocation, String activityTime, String imgHeight, String imgUrl, String imgWidth, String infoId, Long price, Long stock, String title) {
        super(activityLocation, activityTime, imgHeight, imgUrl, imgWidth, infoId, price, stock, title);
    }

    /**
     * Overwrites any deserializer the global config already holds for
     * RespActivityGetActivitiesDatas.
     */
    public static void register() {
        ParserConfig.getGlobalInstance().putDeserializer(RespActivityGetActivitiesDatas.class, new ObjectDeserializer() {

            // The field deserializers are fetched once, when register() creates this instance. A
            // deserializer registered afterwards for String or Long does not affect this one.
            Type activityLocationType = String.class;
            ObjectDeserializer activityLocationDeserializer = ParserConfig.getGlobalInstance().getDeserializer(activityLocationType);
            Type activityTimeType = String.class;
            ObjectDeserializer activityTimeDeserializer = ParserConfig.getGlobalInstance().getDeserializer(activityTimeType);
            Type imgHeightType = String.class;
            ObjectDeserializer imgHeightDeserializer = ParserConfig.getGlobalInstance().getDeserializer(imgHeightType);
            Type imgUrlType = String.class;
            ObjectDeserializer imgUrlDeserializer = ParserConfig.getGlobalInstance().getDeserializer(imgUrlType);
            Type imgWidthType = String.class;
            ObjectDeserializer imgWidthDeserializer = ParserConfig.getGlobalInstance().getDeserializer(imgWidthType);
            Type infoIdType = String.class;
            ObjectDeserializer infoIdDeserializer = ParserConfig.getGlobalInstance().getDeserializer(infoIdType);
            // price and stock use the boxed Long type, so a missing key stays null and can be told
            // apart from an explicit 0.
            Type priceType = Long.class;
            ObjectDeserializer priceDeserializer = ParserConfig.getGlobalInstance().getDeserializer(priceType);
            Type stockType = Long.class;
            ObjectDeserializer stockDeserializer = ParserConfig.getGlobalInstance().getDeserializer(stockType);
            Type titleType = String.class;
            ObjectDeserializer titleDeserializer = ParserConfig.getGlobalInstance().getDeserializer(titleType);

            // Assumes the lexer is already on the opening brace, as getFastMatchToken requests. It
            // stops once a value leaves the lexer on the closing brace.
            @Override
            public RespActivityGetActivitiesDatas deserialze(DefaultJSONParser parser, Type type, Object fieldName) {

                // Defaults for absent keys: every field starts null. Parsing
                // {"title":"T","price":30} gives title "T", price 30 and the other seven fields
                // null.
                String auto_activityLocation = null;
                String auto_activityTime = null;
                String auto_imgHeight = null;
                String auto_imgUrl = null;
                String auto_imgWidth = null;
                String auto_infoId = null;
                Long auto_price = null;
                Long auto_stock = null;
                String auto_title = null;

                com.alibaba.fastjson.parser.JSONLexer lexer = parser.getLexer();
                String key;

                // Each pass reads one key name, lets the matching deserializer consume its value,
                // and checks whether the token after that value closed the object.
                do {
                    key = lexer.scanSymbol(parser.getSymbolTable());
                    // Keys are matched exactly, case included. A repeated key overwrites the
                    // earlier value.
                    switch (key) {
                        case "activityLocation":
                            // Skips the colon and pre-scans the value using the field
                            // deserializer's expected token, so the deserializer begins on the
                            // value.
                            lexer.nextTokenWithColon(activityLocationDeserializer.getFastMatchToken());
                            auto_activityLocation = activityLocationDeserializer.deserialze(parser, activityLocationType, null);
                            break;
                        case "activityTime":
                            lexer.nextTokenWithColon(activityTimeDeserializer.getFastMatchToken());
                            auto_activityTime = activityTimeDeserializer.deserialze(parser, activityTimeType, null);
                            break;
                        case "imgHeight":
                            lexer.nextTokenWithColon(imgHeightDeserializer.getFastMatchToken());
                            auto_imgHeight = imgHeightDeserializer.deserialze(parser, imgHeightType, null);
                            break;
                        case "imgUrl":
                            lexer.nextTokenWithColon(imgUrlDeserializer.getFastMatchToken());
                            auto_imgUrl = imgUrlDeserializer.deserialze(parser, imgUrlType, null);
                            break;
                        case "imgWidth":
                            lexer.nextTokenWithColon(imgWidthDeserializer.getFastMatchToken());
                            auto_imgWidth = imgWidthDeserializer.deserialze(parser, imgWidthType, null);
                            break;
                        case "infoId":
                            lexer.nextTokenWithColon(infoIdDeserializer.getFastMatchToken());
                            auto_infoId = infoIdDeserializer.deserialze(parser, infoIdType, null);
                            break;
                        case "price":
                            lexer.nextTokenWithColon(priceDeserializer.getFastMatchToken());
                            auto_price = priceDeserializer.deserialze(parser, priceType, null);
                            break;
                        case "stock":
                            lexer.nextTokenWithColon(stockDeserializer.getFastMatchToken());
                            auto_stock = stockDeserializer.deserialze(parser, stockType, null);
                            break;
                        case "title":
                            lexer.nextTokenWithColon(titleDeserializer.getFastMatchToken());
                            auto_title = titleDeserializer.deserialze(parser, titleType, null);
                            break;
                        // With IgnoreNotMatch disabled, any key outside the nine named here aborts
                        // the parse with a JSONException. With it enabled, the value after the
                        // colon is parsed and thrown away, whatever its shape.
                        default:
                            if (!lexer.isEnabled(Feature.IgnoreNotMatch)) {
                                throw new JSONException(key + "() method not found, class RespActivityGetActivitiesDatas");
                            }
                            lexer.nextTokenWithColon();
                            parser.parse();
                            break;
                    }
                } while (lexer.token() != JSONToken.RBRACE);
                // Consumes the closing brace and readies the next token, expected to be a comma,
                // for the enclosing structure.
                lexer.nextToken(JSONToken.COMMA);

                return new AutoValue_RespActivityGetActivitiesDatas(auto_activityLocation, auto_activityTime, auto_imgHeight, auto_imgUrl, auto_imgWidth, auto_infoId, auto_price, auto_stock, auto_title);

            }

            // Requests '{' as the token the caller moves to before handing control to deserialze.
            @Override
            public int getFastMatchToken() {
                return JSONToken.LBRACE;
            }

        });


    }

}

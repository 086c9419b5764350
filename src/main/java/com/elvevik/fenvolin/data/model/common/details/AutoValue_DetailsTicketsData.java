package com.elvevik.fenvolin.data.model.common.details;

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
 * One ticket of an event, filled by the fastjson deserializer register() installs. Serializable
 * through DetailsTicketsData, so the sign-up screen receives the tickets in its bundle.
 */
public final class AutoValue_DetailsTicketsData extends DetailsTicketsData {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    private final String itemId;
    private final String itemName;
    private final String price;
    private final Integer limit;
    private final int stock;

    AutoValue_DetailsTicketsData(String itemId, String itemName, String price, Integer limit, int stock) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.price = price;
        this.limit = limit;
        this.stock = stock;
    }

    @Override
    public String itemId() {
        return itemId;
    }

    @Override
    public String itemName() {
        return itemName;
    }

    @Override
    public String price() {
        return price;
    }

    @Override
    public Integer limit() {
        return limit;
    }

    @Override
    public int stock() {
        return stock;
    }

    public static void register() {
        ParserConfig.getGlobalInstance().putDeserializer(DetailsTicketsData.class, new ObjectDeserializer() {

            ObjectDeserializer stringDeserializer = ParserConfig.getGlobalInstance().getDeserializer(String.class);
            ObjectDeserializer integerDeserializer = ParserConfig.getGlobalInstance().getDeserializer(Integer.class);

            @Override
            public DetailsTicketsData deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
                String auto_itemId = null;
                String auto_itemName = null;
                String auto_price = null;
                Integer auto_limit = null;
                int auto_stock = 0;

                JSONLexer lexer = parser.getLexer();
                String key;
                do {
                    key = lexer.scanSymbol(parser.getSymbolTable());
                    if (key == null && lexer.token() == JSONToken.RBRACE) {
                        break;
                    }
                    switch (key) {
                        case "itemId":
                            lexer.nextTokenWithColon(stringDeserializer.getFastMatchToken());
                            auto_itemId = stringDeserializer.deserialze(parser, String.class, null);
                            break;
                        case "itemName":
                            lexer.nextTokenWithColon(stringDeserializer.getFastMatchToken());
                            auto_itemName = stringDeserializer.deserialze(parser, String.class, null);
                            break;
                        case "price":
                            lexer.nextTokenWithColon(stringDeserializer.getFastMatchToken());
                            auto_price = stringDeserializer.deserialze(parser, String.class, null);
                            break;
                        case "limit":
                            lexer.nextTokenWithColon(integerDeserializer.getFastMatchToken());
                            auto_limit = integerDeserializer.deserialze(parser, Integer.class, null);
                            break;
                        case "stock":
                            lexer.nextTokenWithColon(integerDeserializer.getFastMatchToken());
                            Integer stock = integerDeserializer.deserialze(parser, Integer.class, null);
                            auto_stock = stock == null ? 0 : stock;
                            break;
                        default:
                            if (!lexer.isEnabled(Feature.IgnoreNotMatch)) {
                                throw new JSONException(key + "() method not found, class DetailsTicketsData");
                            }
                            lexer.nextTokenWithColon();
                            parser.parse();
                            break;
                    }
                } while (lexer.token() != JSONToken.RBRACE);
                lexer.nextToken(JSONToken.COMMA);
                return new AutoValue_DetailsTicketsData(auto_itemId, auto_itemName, auto_price, auto_limit, auto_stock);
            }

            @Override
            public int getFastMatchToken() {
                return JSONToken.LBRACE;
            }
        });
    }
}

/*
 * Turns one JSON object for a registered activity into an
 * AutoValue_RespActivityList_RegistedActivityDOBean through a fastjson ObjectDeserializer that
 * register() stores under RespActivityList.RegistedActivityDOBean.class. The deserializer keeps
 * one String deserializer and one int deserializer, fetched from the global ParserConfig at
 * register() time. It uses them for the four int fields and the four string fields. Parsing reads
 * keys until the closing brace, holds each value in a local, then builds the bean.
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

/**
 * One registered activity of RespActivityList, filled by the fastjson deserializer register()
 * installs.
 */
public final class AutoValue_RespActivityList_RegistedActivityDOBean extends $AutoValue_RespActivityList_RegistedActivityDOBean {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * The arguments must come in the order activityId, activityImg, amount, mainContractId,
     * startTime, endTime, ticketStatus, title, and the deserializer below passes them that way;
     * with four ints and four strings, swapping two values of the same type would still compile.
     */
    AutoValue_RespActivityList_RegistedActivityDOBean(int activityId, String activityImg, int amount, String mainContractId,
                                                      String startTime, String endTime, int ticketStatus, String title) {
        super(activityId, activityImg, amount, mainContractId, startTime, endTime, ticketStatus, title);
    }

    public static void register() {
        ParserConfig.getGlobalInstance().putDeserializer(RespActivityList.RegistedActivityDOBean.class, new ObjectDeserializer() {

            ObjectDeserializer stringDeserializer = ParserConfig.getGlobalInstance().getDeserializer(String.class);
            ObjectDeserializer intDeserializer = ParserConfig.getGlobalInstance().getDeserializer(int.class);

            @Override
            public RespActivityList.RegistedActivityDOBean deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
                // These are the start values for keys the JSON leaves out: 0 for activityId,
                // amount and ticketStatus, and null for the four strings. So a missing amount and
                // an amount of 0 give the same bean.
                int auto_activityId = 0;
                String auto_activityImg = null;
                int auto_amount = 0;
                String auto_mainContractId = null;
                String auto_startTime = null;
                String auto_endTime = null;
                int auto_ticketStatus = 0;
                String auto_title = null;

                JSONLexer lexer = parser.getLexer();
                String key;
                do {
                    key = lexer.scanSymbol(parser.getSymbolTable());
                    // Keys are matched exactly and case-sensitively, because a String switch
                    // compares with equals; "ActivityId", for example, falls to the default
                    // branch.
                    switch (key) {
                        case "activityId":
                            // nextTokenWithColon, given the int deserializer's fast-match token,
                            // steps over the colon and lexes the value ahead, so the int
                            // deserializer starts on the value token.
                            lexer.nextTokenWithColon(intDeserializer.getFastMatchToken());
                            auto_activityId = intDeserializer.<Integer>deserialze(parser, int.class, null);
                            break;
                        case "activityImg":
                            lexer.nextTokenWithColon(stringDeserializer.getFastMatchToken());
                            auto_activityImg = stringDeserializer.deserialze(parser, String.class, null);
                            break;
                        case "amount":
                            lexer.nextTokenWithColon(intDeserializer.getFastMatchToken());
                            auto_amount = intDeserializer.<Integer>deserialze(parser, int.class, null);
                            break;
                        case "mainContractId":
                            lexer.nextTokenWithColon(stringDeserializer.getFastMatchToken());
                            auto_mainContractId = stringDeserializer.deserialze(parser, String.class, null);
                            break;
                        case "startTime":
                            lexer.nextTokenWithColon(stringDeserializer.getFastMatchToken());
                            auto_startTime = stringDeserializer.deserialze(parser, String.class, null);
                            break;
                        case "endTime":
                            lexer.nextTokenWithColon(stringDeserializer.getFastMatchToken());
                            auto_endTime = stringDeserializer.deserialze(parser, String.class, null);
                            break;
                        case "ticketStatus":
                            lexer.nextTokenWithColon(intDeserializer.getFastMatchToken());
                            auto_ticketStatus = intDeserializer.<Integer>deserialze(parser, int.class, null);
                            break;
                        case "title":
                            lexer.nextTokenWithColon(stringDeserializer.getFastMatchToken());
                            auto_title = stringDeserializer.deserialze(parser, String.class, null);
                            break;
                        default:
                            if (!lexer.isEnabled(Feature.IgnoreNotMatch)) {
                                // The message names the key and the class; an unknown key price,
                                // for example, gives "price() method not found, class
                                // RegistedActivityDOBean".
                                throw new JSONException(key + "() method not found, class RegistedActivityDOBean");
                            }
                            lexer.nextTokenWithColon();
                            // parser.parse() reads the whole value of the unknown key, including
                            // nested objects or arrays, so the loop resumes at the next key or at
                            // the closing brace.
                            parser.parse();
                            break;
                    }
                } while (lexer.token() != JSONToken.RBRACE);
                // Consumes the closing brace and lexes the next token expecting a comma, which is
                // where a list reading several of these objects carries on.
                lexer.nextToken(JSONToken.COMMA);
                return new AutoValue_RespActivityList_RegistedActivityDOBean(auto_activityId, auto_activityImg, auto_amount,
                        auto_mainContractId, auto_startTime, auto_endTime, auto_ticketStatus, auto_title);
            }

            @Override
            public int getFastMatchToken() {
                return JSONToken.LBRACE;
            }
        });
    }
}

/*
 * Supplies a fastjson deserializer for RespActivityGetActivityDetail and registers it in the
 * global ParserConfig, so parses using that config build an
 * AutoValue_RespActivityGetActivityDetail. register() must run before those parses. It also
 * resolves, once, deserializers for every field, including the nested InfoCountBean, ShareBean and
 * AuthorData objects and two typed lists. Each deserialze call reads the object's keys in any
 * order, dispatches each value to its cached deserializer, and passes the twenty-two results to
 * the constructor.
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
import com.elvevik.fenvolin.data.model.common.AuthorData;
import com.elvevik.fenvolin.data.model.common.details.DetailsAppliersData;
import com.elvevik.fenvolin.data.model.common.details.DetailsTicketsData;

import java.lang.reflect.Type;
import java.util.List;

public final class AutoValue_RespActivityGetActivityDetail extends $AutoValue_RespActivityGetActivityDetail {

    // Never runs; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Twenty-two arguments, many of them Strings, must stay in the same order as the superclass
     * constructor and the call at the end of deserialze. Moving a String parameter, for example
     * lat next to lng, compiles but swaps data silently.
     */
    AutoValue_RespActivityGetActivityDetail(String activityDetail, long activityId, String addressDetail, String formattedTimeEnd, String formattedTimeStart, String lat, String lng, String mainPic, int status, long timeEnd, long timeStart, String title, boolean collected, String detailUrl, String imgHeight, String imgWidth, RespContentDetails.InfoCountBean infoCount, RespContentDetails.ShareBean share, List<DetailsAppliersData> appliers, List<DetailsTicketsData> tickets, String timeCreated, AuthorData author) {
        super(activityDetail, activityId, addressDetail, formattedTimeEnd, formattedTimeStart, lat, lng, mainPic, status, timeEnd, timeStart, title, collected, detailUrl, imgHeight, imgWidth, infoCount, share, appliers, tickets, timeCreated, author);
    }

    /**
     * Registering replaces any earlier deserializer for RespActivityGetActivityDetail in the
     * global config. Deserializers for AuthorData, InfoCountBean, ShareBean, DetailsAppliersData
     * or DetailsTicketsData that should apply here must be registered before this runs, because
     * lookups happen now.
     */
    public static void register() {
        ParserConfig.getGlobalInstance().putDeserializer(RespActivityGetActivityDetail.class, new ObjectDeserializer() {

            // Every Type and deserializer pair is resolved when this instance is built and then
            // reused by each deserialze call, so per-object parsing does no config lookups.
            Type activityDetailType = String.class;
            ObjectDeserializer activityDetailDeserializer = ParserConfig.getGlobalInstance().getDeserializer(activityDetailType);
            Type activityIdType = long.class;
            ObjectDeserializer activityIdDeserializer = ParserConfig.getGlobalInstance().getDeserializer(activityIdType);
            Type addressDetailType = String.class;
            ObjectDeserializer addressDetailDeserializer = ParserConfig.getGlobalInstance().getDeserializer(addressDetailType);
            Type formattedTimeEndType = String.class;
            ObjectDeserializer formattedTimeEndDeserializer = ParserConfig.getGlobalInstance().getDeserializer(formattedTimeEndType);
            Type formattedTimeStartType = String.class;
            ObjectDeserializer formattedTimeStartDeserializer = ParserConfig.getGlobalInstance().getDeserializer(formattedTimeStartType);
            Type latType = String.class;
            ObjectDeserializer latDeserializer = ParserConfig.getGlobalInstance().getDeserializer(latType);
            Type lngType = String.class;
            ObjectDeserializer lngDeserializer = ParserConfig.getGlobalInstance().getDeserializer(lngType);
            Type mainPicType = String.class;
            ObjectDeserializer mainPicDeserializer = ParserConfig.getGlobalInstance().getDeserializer(mainPicType);
            // status is an int and timeEnd and timeStart are longs, so an absent key reads as 0
            // rather than null.
            Type statusType = int.class;
            ObjectDeserializer statusDeserializer = ParserConfig.getGlobalInstance().getDeserializer(statusType);
            Type timeEndType = long.class;
            ObjectDeserializer timeEndDeserializer = ParserConfig.getGlobalInstance().getDeserializer(timeEndType);
            Type timeStartType = long.class;
            ObjectDeserializer timeStartDeserializer = ParserConfig.getGlobalInstance().getDeserializer(timeStartType);
            Type titleType = String.class;
            ObjectDeserializer titleDeserializer = ParserConfig.getGlobalInstance().getDeserializer(titleType);
            Type collectedType = boolean.class;
            ObjectDeserializer collectedDeserializer = ParserConfig.getGlobalInstance().getDeserializer(collectedType);
            Type detailUrlType = String.class;
            ObjectDeserializer detailUrlDeserializer = ParserConfig.getGlobalInstance().getDeserializer(detailUrlType);
            Type imgHeightType = String.class;
            ObjectDeserializer imgHeightDeserializer = ParserConfig.getGlobalInstance().getDeserializer(imgHeightType);
            Type imgWidthType = String.class;
            ObjectDeserializer imgWidthDeserializer = ParserConfig.getGlobalInstance().getDeserializer(imgWidthType);
            // infoCount, share and author are nested objects. Their deserializers handle the whole
            // inner object, including its braces, and return control with the lexer on the token
            // after it.
            Type infoCountType = RespContentDetails.InfoCountBean.class;
            ObjectDeserializer infoCountDeserializer = ParserConfig.getGlobalInstance().getDeserializer(infoCountType);
            Type shareType = RespContentDetails.ShareBean.class;
            ObjectDeserializer shareDeserializer = ParserConfig.getGlobalInstance().getDeserializer(shareType);
            // The anonymous TypeReference subclass keeps the generic argument, so the resolved
            // deserializer knows the list holds DetailsAppliersData. A plain List.class would lose
            // the element type.
            Type appliersType = new com.alibaba.fastjson.TypeReference<List<DetailsAppliersData>>() {
            }.getType();
            ObjectDeserializer appliersDeserializer = ParserConfig.getGlobalInstance().getDeserializer(appliersType);
            // The same construction as for appliers, here keeping DetailsTicketsData as the
            // element type of the tickets list.
            Type ticketsType = new com.alibaba.fastjson.TypeReference<List<DetailsTicketsData>>() {
            }.getType();
            ObjectDeserializer ticketsDeserializer = ParserConfig.getGlobalInstance().getDeserializer(ticketsType);
            Type timeCreatedType = String.class;
            ObjectDeserializer timeCreatedDeserializer = ParserConfig.getGlobalInstance().getDeserializer(timeCreatedType);
            Type authorType = AuthorData.class;
            ObjectDeserializer authorDeserializer = ParserConfig.getGlobalInstance().getDeserializer(authorType);

            // Starts with the lexer on the opening brace, which the caller arranges from
            // getFastMatchToken. It returns once the token after a value is the closing brace.
            @Override
            public RespActivityGetActivityDetail deserialze(DefaultJSONParser parser, Type type, Object fieldName) {

                // Starting values for keys the JSON omits: null for objects and Strings, 0 for
                // numbers, false for collected. For example, {"activityId":12,"collected":true}
                // yields activityId 12, collected true, status 0, timeStart 0 and every other
                // field null.
                String auto_activityDetail = null;
                long auto_activityId = 0L;
                String auto_addressDetail = null;
                String auto_formattedTimeEnd = null;
                String auto_formattedTimeStart = null;
                String auto_lat = null;
                String auto_lng = null;
                String auto_mainPic = null;
                int auto_status = 0;
                long auto_timeEnd = 0L;
                long auto_timeStart = 0L;
                String auto_title = null;
                boolean auto_collected = false;
                String auto_detailUrl = null;
                String auto_imgHeight = null;
                String auto_imgWidth = null;
                RespContentDetails.InfoCountBean auto_infoCount = null;
                RespContentDetails.ShareBean auto_share = null;
                List<DetailsAppliersData> auto_appliers = null;
                List<DetailsTicketsData> auto_tickets = null;
                String auto_timeCreated = null;
                AuthorData auto_author = null;

                com.alibaba.fastjson.parser.JSONLexer lexer = parser.getLexer();
                String key;

                // Each iteration consumes one key and its value. The loop keeps going while the
                // value deserializer leaves a comma behind and ends on the closing brace.
                do {
                    key = lexer.scanSymbol(parser.getSymbolTable());
                    // Dispatch is by exact key name. Keys may arrive in any order, and a duplicate
                    // key overwrites the earlier value.
                    switch (key) {
                        case "activityDetail":
                            // Skipping the colon with the expected token lets each deserializer
                            // start directly on its value, for example on '[' for appliers or '{'
                            // for author.
                            lexer.nextTokenWithColon(activityDetailDeserializer.getFastMatchToken());
                            auto_activityDetail = activityDetailDeserializer.deserialze(parser, activityDetailType, null);
                            break;
                        case "activityId":
                            lexer.nextTokenWithColon(activityIdDeserializer.getFastMatchToken());
                            auto_activityId = activityIdDeserializer.deserialze(parser, activityIdType, null);
                            break;
                        case "addressDetail":
                            lexer.nextTokenWithColon(addressDetailDeserializer.getFastMatchToken());
                            auto_addressDetail = addressDetailDeserializer.deserialze(parser, addressDetailType, null);
                            break;
                        // formattedTimeEnd and formattedTimeStart are read as text independently
                        // of the numeric timeEnd and timeStart. Nothing here checks that the two
                        // forms agree or that start precedes end.
                        case "formattedTimeEnd":
                            lexer.nextTokenWithColon(formattedTimeEndDeserializer.getFastMatchToken());
                            auto_formattedTimeEnd = formattedTimeEndDeserializer.deserialze(parser, formattedTimeEndType, null);
                            break;
                        case "formattedTimeStart":
                            lexer.nextTokenWithColon(formattedTimeStartDeserializer.getFastMatchToken());
                            auto_formattedTimeStart = formattedTimeStartDeserializer.deserialze(parser, formattedTimeStartType, null);
                            break;
                        // lat and lng stay Strings. No numeric parsing or range check happens in
                        // this deserializer.
                        case "lat":
                            lexer.nextTokenWithColon(latDeserializer.getFastMatchToken());
                            auto_lat = latDeserializer.deserialze(parser, latType, null);
                            break;
                        case "lng":
                            lexer.nextTokenWithColon(lngDeserializer.getFastMatchToken());
                            auto_lng = lngDeserializer.deserialze(parser, lngType, null);
                            break;
                        case "mainPic":
                            lexer.nextTokenWithColon(mainPicDeserializer.getFastMatchToken());
                            auto_mainPic = mainPicDeserializer.deserialze(parser, mainPicType, null);
                            break;
                        case "status":
                            lexer.nextTokenWithColon(statusDeserializer.getFastMatchToken());
                            auto_status = statusDeserializer.deserialze(parser, statusType, null);
                            break;
                        case "timeEnd":
                            lexer.nextTokenWithColon(timeEndDeserializer.getFastMatchToken());
                            auto_timeEnd = timeEndDeserializer.deserialze(parser, timeEndType, null);
                            break;
                        case "timeStart":
                            lexer.nextTokenWithColon(timeStartDeserializer.getFastMatchToken());
                            auto_timeStart = timeStartDeserializer.deserialze(parser, timeStartType, null);
                            break;
                        case "title":
                            lexer.nextTokenWithColon(titleDeserializer.getFastMatchToken());
                            auto_title = titleDeserializer.deserialze(parser, titleType, null);
                            break;
                        case "collected":
                            lexer.nextTokenWithColon(collectedDeserializer.getFastMatchToken());
                            auto_collected = collectedDeserializer.deserialze(parser, collectedType, null);
                            break;
                        case "detailUrl":
                            lexer.nextTokenWithColon(detailUrlDeserializer.getFastMatchToken());
                            auto_detailUrl = detailUrlDeserializer.deserialze(parser, detailUrlType, null);
                            break;
                        case "imgHeight":
                            lexer.nextTokenWithColon(imgHeightDeserializer.getFastMatchToken());
                            auto_imgHeight = imgHeightDeserializer.deserialze(parser, imgHeightType, null);
                            break;
                        case "imgWidth":
                            lexer.nextTokenWithColon(imgWidthDeserializer.getFastMatchToken());
                            auto_imgWidth = imgWidthDeserializer.deserialze(parser, imgWidthType, null);
                            break;
                        case "infoCount":
                            lexer.nextTokenWithColon(infoCountDeserializer.getFastMatchToken());
                            auto_infoCount = infoCountDeserializer.deserialze(parser, infoCountType, null);
                            break;
                        case "share":
                            lexer.nextTokenWithColon(shareDeserializer.getFastMatchToken());
                            auto_share = shareDeserializer.deserialze(parser, shareType, null);
                            break;
                        // An empty JSON array gives an empty list, while a missing key leaves
                        // appliers null. Callers see those two cases differently.
                        case "appliers":
                            lexer.nextTokenWithColon(appliersDeserializer.getFastMatchToken());
                            auto_appliers = appliersDeserializer.deserialze(parser, appliersType, null);
                            break;
                        case "tickets":
                            lexer.nextTokenWithColon(ticketsDeserializer.getFastMatchToken());
                            auto_tickets = ticketsDeserializer.deserialze(parser, ticketsType, null);
                            break;
                        case "timeCreated":
                            lexer.nextTokenWithColon(timeCreatedDeserializer.getFastMatchToken());
                            auto_timeCreated = timeCreatedDeserializer.deserialze(parser, timeCreatedType, null);
                            break;
                        case "author":
                            lexer.nextTokenWithColon(authorDeserializer.getFastMatchToken());
                            auto_author = authorDeserializer.deserialze(parser, authorType, null);
                            break;
                        // An unrecognised key throws a JSONException naming the key unless
                        // IgnoreNotMatch is enabled. With it enabled, the value, even a nested
                        // object or array, is parsed in full and discarded so the lexer lands
                        // after it.
                        default:
                            if (!lexer.isEnabled(Feature.IgnoreNotMatch)) {
                                throw new JSONException(key + "() method not found, class RespActivityGetActivityDetail");
                            }
                            lexer.nextTokenWithColon();
                            parser.parse();
                            break;
                    }
                } while (lexer.token() != JSONToken.RBRACE);
                // Advances past the closing brace, with a comma as the expected next token, so a
                // parent array or object can resume its own loop.
                lexer.nextToken(JSONToken.COMMA);

                // Every collected value, default or parsed, goes straight into the constructor.
                // Any null checks therefore happen in the superclass constructor, not here.
                return new AutoValue_RespActivityGetActivityDetail(auto_activityDetail, auto_activityId, auto_addressDetail, auto_formattedTimeEnd, auto_formattedTimeStart, auto_lat, auto_lng, auto_mainPic, auto_status, auto_timeEnd, auto_timeStart, auto_title, auto_collected, auto_detailUrl, auto_imgHeight, auto_imgWidth, auto_infoCount, auto_share, auto_appliers, auto_tickets, auto_timeCreated, auto_author);

            }

            // Returns '{' so the caller advances the lexer onto the object's opening brace before
            // invoking deserialze.
            @Override
            public int getFastMatchToken() {
                return JSONToken.LBRACE;
            }

        });


    }

}

/*
 * Reads a RespContentDetails object from JSON by installing a hand-written fastjson
 * ObjectDeserializer in the global ParserConfig. The deserializer walks the object key by key. It
 * hands each known key's value to whatever deserializer the config holds for that field's type,
 * then builds the value class once the closing brace is reached. Nested beans and lists are looked
 * up in the config at parse time, so their own registrations count whether they run before or
 * after register().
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

import java.lang.reflect.Type;
import java.util.List;

/**
 * Value class for RespContentDetails, with its deserializer (as its nested beans have theirs).
 */
public final class AutoValue_RespContentDetails extends $AutoValue_RespContentDetails {

    /**
     * The deserializer below passes the fields positionally in this order; an int passed where the
     * long infoId belongs would still compile.
     */
    AutoValue_RespContentDetails(RespContentDetails.AuthorDataBean authorData, RespContentDetails.ShareBean share,
                                 List<RespContentDetails.InvitesBean> invites, List<RespContentDetails.ComInstBean> comInst,
                                 RespContentDetails.InfoCountBean infoCount, boolean collected, int type, long infoId) {
        super(authorData, share, invites, comInst, infoCount, collected, type, infoId);
    }

    public static void register() {
        final ParserConfig config = ParserConfig.getGlobalInstance();
        final ObjectDeserializer deserializer = new ObjectDeserializer() {
            Type invitesType = new TypeReference<List<RespContentDetails.InvitesBean>>() {
            }.getType();
            Type comInstType = new TypeReference<List<RespContentDetails.ComInstBean>>() {
            }.getType();

            // Looks up the field's deserializer in the config on every call instead of caching it.
            // It moves the lexer past the colon, using that deserializer's expected first token as
            // a hint, and returns the parsed value for the caller to cast.
            private Object value(DefaultJSONParser parser, Type type) {
                ObjectDeserializer deserializer = config.getDeserializer(type);
                parser.getLexer().nextTokenWithColon(deserializer.getFastMatchToken());
                return deserializer.deserialze(parser, type, null);
            }

            @Override
            @SuppressWarnings("unchecked")
            public RespContentDetails deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
                // Object and list fields start as null and primitives as false, 0 and 0L. For
                // collected, type and infoId, a missing key therefore looks the same as an
                // explicit false or zero.
                RespContentDetails.AuthorDataBean auto_authorData = null;
                RespContentDetails.ShareBean auto_share = null;
                List<RespContentDetails.InvitesBean> auto_invites = null;
                List<RespContentDetails.ComInstBean> auto_comInst = null;
                RespContentDetails.InfoCountBean auto_infoCount = null;
                boolean auto_collected = false;
                int auto_type = 0;
                long auto_infoId = 0L;
                final JSONLexer lexer = parser.getLexer();

                while (true) {
                    String key = lexer.scanSymbol(parser.getSymbolTable());
                    switch (key) {
                        case "authorData":
                            auto_authorData = (RespContentDetails.AuthorDataBean) value(parser, RespContentDetails.AuthorDataBean.class);
                            break;
                        case "share":
                            auto_share = (RespContentDetails.ShareBean) value(parser, RespContentDetails.ShareBean.class);
                            break;
                        case "invites":
                            auto_invites = (List<RespContentDetails.InvitesBean>) value(parser, invitesType);
                            break;
                        case "comInst":
                            auto_comInst = (List<RespContentDetails.ComInstBean>) value(parser, comInstType);
                            break;
                        case "infoCount":
                            auto_infoCount = (RespContentDetails.InfoCountBean) value(parser, RespContentDetails.InfoCountBean.class);
                            break;
                        case "collected":
                            // Unboxing cast: a null result throws NullPointerException instead of
                            // leaving false, and the same holds for type and infoId below.
                            auto_collected = (Boolean) value(parser, boolean.class);
                            break;
                        case "type":
                            auto_type = (Integer) value(parser, int.class);
                            break;
                        case "infoId":
                            auto_infoId = (Long) value(parser, long.class);
                            break;
                        default:
                            // An unknown key throws a JSONException naming it unless
                            // IgnoreNotMatch is enabled. In that case the colon is consumed and
                            // parser.parse() reads and drops the whole value, however deeply
                            // nested.
                            if (!lexer.isEnabled(Feature.IgnoreNotMatch)) {
                                throw new JSONException(key + "() method not found, class RespContentDetails");
                            } else {
                                lexer.nextTokenWithColon();
                                parser.parse();
                            }
                            break;
                    }
                    // After each value, a closing brace ends the object and any other token goes
                    // on to the next key. A repeated key overwrites its earlier value.
                    if (lexer.token() == JSONToken.RBRACE) {
                        break;
                    }
                }
                // Steps past the closing brace so an enclosing parser resumes at the token after
                // this object.
                lexer.nextToken(16);
                return new AutoValue_RespContentDetails(auto_authorData, auto_share, auto_invites, auto_comInst, auto_infoCount,
                        auto_collected, auto_type, auto_infoId);
            }

            @Override
            public int getFastMatchToken() {
                // An enclosing parser expects an opening brace before handing over, which is why
                // the loop starts directly with a key.
                return JSONToken.LBRACE;
            }
        };
        config.putDeserializer(RespContentDetails.class, deserializer);
    }
}

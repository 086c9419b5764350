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

import java.lang.reflect.Type;
import java.util.List;

/**
 * Value class for RespTopicDetails.InvitesBean, combining primitive, string, list and nullable
 * numeric fields.
 */
public final class AutoValue_RespTopicDetails_InvitesBean extends $AutoValue_RespTopicDetails_InvitesBean {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Arguments go to the superclass in declaration order. The deserializer below passes them in
     * the same order; several share a type, so a swap would still compile.
     */
    AutoValue_RespTopicDetails_InvitesBean(
            int inviteId,
            boolean showCount,
            String title,
            String voteKey,
            String type,
            List<RespTopicDetails.InvitesBean.NodesBean> nodes,
            List<String> votedOptions,
            Integer votedNum) {
        super(inviteId, showCount, title, voteKey, type, nodes, votedOptions, votedNum);
    }

    /**
     * Installs this type's deserializer in the global ParserConfig, replacing any previous one for
     * InvitesBean.
     */
    public static void register() {
        final ParserConfig config = ParserConfig.getGlobalInstance();
        final ObjectDeserializer deserializer = new ObjectDeserializer() {
            Type inviteIdType = int.class;

            ObjectDeserializer inviteIdDeserializer = ParserConfig.getGlobalInstance().getDeserializer(inviteIdType);

            Type showCountType = boolean.class;

            ObjectDeserializer showCountDeserializer = ParserConfig.getGlobalInstance().getDeserializer(showCountType);

            Type titleType = String.class;

            ObjectDeserializer titleDeserializer = ParserConfig.getGlobalInstance().getDeserializer(titleType);

            Type voteKeyType = String.class;

            ObjectDeserializer voteKeyDeserializer = ParserConfig.getGlobalInstance().getDeserializer(voteKeyType);

            Type typeType = String.class;

            ObjectDeserializer typeDeserializer = ParserConfig.getGlobalInstance().getDeserializer(typeType);

            // TypeReference keeps the generic element type, so the list deserializer is asked for
            // NodesBean elements rather than raw objects.
            Type nodesType = new TypeReference<List<RespTopicDetails.InvitesBean.NodesBean>>() {
            }.getType();

            ObjectDeserializer nodesDeserializer = ParserConfig.getGlobalInstance().getDeserializer(nodesType);

            Type votedOptionsType = new TypeReference<List<String>>() {
            }.getType();

            ObjectDeserializer votedOptionsDeserializer = ParserConfig.getGlobalInstance().getDeserializer(votedOptionsType);

            // Integer, not int: votedNum stays null when the key is absent. inviteId and showCount
            // instead default to 0 and false, so absence cannot be told apart from those values.
            Type votedNumType = Integer.class;

            ObjectDeserializer votedNumDeserializer = ParserConfig.getGlobalInstance().getDeserializer(votedNumType);

            @Override
            public RespTopicDetails.InvitesBean deserialze(DefaultJSONParser parser, Type type, Object filedName) {
                int auto_inviteId = 0;
                boolean auto_showCount = false;
                String auto_title = null;
                String auto_voteKey = null;
                String auto_type = null;
                List<RespTopicDetails.InvitesBean.NodesBean> auto_nodes = null;
                List<String> auto_votedOptions = null;
                Integer auto_votedNum = null;
                final JSONLexer lexer = parser.getLexer();

                while (true) {
                    String key = lexer.scanSymbol(parser.getSymbolTable());
                    switch (key) {
                        case "inviteId":
                            lexer.nextTokenWithColon(inviteIdDeserializer.getFastMatchToken());
                            // Unboxing cast: a null result from the int deserializer throws
                            // NullPointerException here.
                            auto_inviteId = (Integer) inviteIdDeserializer.deserialze(parser, inviteIdType, null);
                            break;
                        case "showCount":
                            lexer.nextTokenWithColon(showCountDeserializer.getFastMatchToken());
                            // Same unboxing rule as inviteId; a null result throws instead of
                            // becoming false.
                            auto_showCount = (Boolean) showCountDeserializer.deserialze(parser, showCountType, null);
                            break;
                        case "title":
                            lexer.nextTokenWithColon(titleDeserializer.getFastMatchToken());
                            auto_title = (String) titleDeserializer.deserialze(parser, titleType, null);
                            break;
                        case "voteKey":
                            lexer.nextTokenWithColon(voteKeyDeserializer.getFastMatchToken());
                            auto_voteKey = (String) voteKeyDeserializer.deserialze(parser, voteKeyType, null);
                            break;
                        // The JSON key "type" is unrelated to the type parameter of this method,
                        // which is ignored.
                        case "type":
                            lexer.nextTokenWithColon(typeDeserializer.getFastMatchToken());
                            auto_type = (String) typeDeserializer.deserialze(parser, typeType, null);
                            break;
                        case "nodes":
                            lexer.nextTokenWithColon(nodesDeserializer.getFastMatchToken());
                            // The cast is unchecked. Element types are guaranteed only as far as
                            // the list deserializer honours nodesType.
                            auto_nodes = (List<RespTopicDetails.InvitesBean.NodesBean>) nodesDeserializer.deserialze(parser, nodesType, null);
                            break;
                        case "votedOptions":
                            lexer.nextTokenWithColon(votedOptionsDeserializer.getFastMatchToken());
                            auto_votedOptions = (List<String>) votedOptionsDeserializer.deserialze(parser, votedOptionsType, null);
                            break;
                        case "votedNum":
                            lexer.nextTokenWithColon(votedNumDeserializer.getFastMatchToken());
                            auto_votedNum = (Integer) votedNumDeserializer.deserialze(parser, votedNumType, null);
                            break;
                        default:
                            if (!lexer.isEnabled(Feature.IgnoreNotMatch)) {
                                // Unknown keys throw unless IgnoreNotMatch is enabled; otherwise
                                // their values are parsed and discarded.
                                throw new JSONException(key + "() method not found, class RespTopicDetails_InvitesBean");
                            } else {
                                lexer.nextTokenWithColon();
                                parser.parse();
                            }
                            break;
                    }
                    // The loop ends only when a value is followed by the closing brace; a comma
                    // continues with the next key.
                    if (lexer.token() == JSONToken.RBRACE) {
                        break;
                    }
                }


                // Moves past the closing brace so the enclosing list or object parser continues
                // correctly.
                lexer.nextToken(16);
                return new AutoValue_RespTopicDetails_InvitesBean(auto_inviteId, auto_showCount, auto_title, auto_voteKey, auto_type, auto_nodes, auto_votedOptions, auto_votedNum);
            }

            @Override
            public int getFastMatchToken() {
                return JSONToken.LBRACE;
            }
        };
        config.putDeserializer(RespTopicDetails.InvitesBean.class, deserializer);
    }

}

/*
 * Builds the mixed list for the personal message screen: a SystemButton header row followed by the
 * message items of a RespMessage. setData first replaces the list with a header built from the
 * response's system message count, then appends the same response, and getDataItems turns either
 * kind of argument into a list of JSONObject. getItemType picks each item's view type from its
 * class or from its msgType and type keys. The constructor maps each view type to a model class
 * and a view holder, and the comment and common types share one holder.
 */
package com.elvevik.fenvolin.ui.my.message;

import com.alibaba.fastjson.JSONObject;
import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.model.IModel;
import com.elvevik.fenvolin.data.model.response.RespMessage;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.adapter.MultiTypeAdapter;
import com.elvevik.fenvolin.ui.my.message.itemview.MessageCommonCommentZanAndReplyViewHolder;
import com.elvevik.fenvolin.ui.my.message.itemview.MessagePostZanAndReplyViewHolder;
import com.elvevik.fenvolin.ui.my.message.itemview.SystemButtonViewHolder;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

public class NewMessageAdapter extends MultiTypeAdapter{
    /**
     * Used only for debug lines when input or an item cannot be handled.
     */
    Logger logger = LoggerFactory.getLogger(NewMessageAdapter.class.getSimpleName());
    /**
     * View type ids; they must stay distinct and match the registerItemType calls below, and -1
     * from getItemType means the item has no supported type.
     */
    public static final int MESSAGE_POST = 3;
    public static final int MESSAGE_COMMENT = 2;
    public static final int MESSAGE_SYSTEM = 1;
    public static final int MESSAGE_COMMON = 4;

    static {
        // Never executed; only keeps a reference to Predicate in this class.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected int getDataItemType(Object data) {
        // Items arrive as JSONObject because getDataItems only ever builds JSONObject lists; any
        // other item type would throw ClassCastException here.
        return getItemType((JSONObject) data);
    }

    public NewMessageAdapter() {
        super();
        registerItemType(MESSAGE_SYSTEM, SystemButton.class, SystemButtonViewHolder.class);
        // Both the comment and the common type render with
        // MessageCommonCommentZanAndReplyViewHolder; that holder tells them apart at click time by
        // the item's class and its type value.
        registerItemType(MESSAGE_COMMENT, RespMessage.CommentZanAndReplyMessageItem.class,
                MessageCommonCommentZanAndReplyViewHolder.class);
        registerItemType(MESSAGE_POST, RespMessage.PostZanAndReplyMessageItem.class, MessagePostZanAndReplyViewHolder.class);
        registerItemType(MESSAGE_COMMON, RespMessage.PostCommentZanAndReplyMessageItem.class,
                MessageCommonCommentZanAndReplyViewHolder.class);
    }

    @Override
    public void setData(Object data) {
        // Order matters: the header replaces existing data first so it sits at position 0, and the
        // messages are appended after it. Input that is not a RespMessage still gets a header, but
        // with no count stored.
        super.setData(buildSystemButton(data));
        appendData(data);
    }

    private SystemButton buildSystemButton(Object data) {
        SystemButton btn = new SystemButton();
        if (data instanceof RespMessage) {
            btn.setSystemMsgNum(((RespMessage) data).getSystemMsgNum());
        }
        return btn;
    }

    @Override
    protected List<JSONObject> getDataItems(Object data) {
        // Stays null for unsupported input, and that null is returned after the log line.
        List<JSONObject> jsons = null;
        if(data instanceof RespMessage){
            // The message list is taken from getMsgs as is; no copy is made here.
            jsons = ((RespMessage) data).getMsgs();
        } else if(data instanceof SystemButton){
            jsons = new ArrayList<JSONObject>();
            // SystemButton is itself a JSONObject, so the header becomes a one-element list of the
            // same element type as the messages.
            jsons.add((SystemButton)data);
        } else {
            logger.d("getDataItems failed, data is not supported");
        }
        return jsons;
    }

    /**
     * Returns -1 when a key is missing or the pair is unmapped. Examples: msgType 1 with type 5
     * gives MESSAGE_COMMON (4), msgType 3 with type 5 gives MESSAGE_POST (3), msgType 0 with type
     * 2 gives MESSAGE_COMMENT (2), and msgType 2 with type 1 gives -1.
     */
    protected int getItemType(JSONObject jsonObject) {
        int type = -1;
        // The header is recognised by its class, not by keys, so it needs no msgType or type
        // entries.
        if(jsonObject instanceof SystemButton){
            type = MESSAGE_SYSTEM;
        } else {
            if (!jsonObject.containsKey("msgType")){
                logger.d("getItemType failed, not contain msg_type");
            } else {
                int msg_type = jsonObject.getInteger("msgType");
                if (!jsonObject.containsKey("type")) {
                    logger.d("getItemType failed, not contain type");
                } else {
                    int subtype = jsonObject.getInteger("type");
                    // msgType 0 or 1 accepts subtypes 1, 2, 3 and 5. msgType 2 or 3 accepts only
                    // subtype 5, and any other combination leaves type at -1.
                    switch (msg_type) {
                        case 0:
                        case 1:
                            switch (subtype) {
                                case 1:
                                case 2:
                                case 3:
                                    type = MESSAGE_COMMENT;
                                    break;
                                case 5:
                                    type = MESSAGE_COMMON;
                                    break;
                            }
                            break;
                        case 2:
                        case 3:
                            if (subtype == 5) {
                                type = MESSAGE_POST;
                            }
                            break;
                    }
                    if (type == -1) {
                        logger.d("getItemType failed, not support msg_type and type");
                    }
                }
            }
        }
        return type;

    }

    /**
     * Header row model: a JSONObject holding one value under KEY_SYSTEMMSG_NUM, so it can share
     * the adapter's list with the message items.
     */
    public static class SystemButton extends JSONObject implements IModel {
        public static final String KEY_SYSTEMMSG_NUM = "systemMsgNum";

        static {
            // Never executed; only keeps a reference to Predicate in this class.
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public void setSystemMsgNum(int num) {
            put(KEY_SYSTEMMSG_NUM, num);
        }

        /**
         * Reads back the value stored by setSystemMsgNum, which buildSystemButton calls only for
         * RespMessage input.
         */
        public int getSystemMsgNum() {
            return getInteger(KEY_SYSTEMMSG_NUM);
        }
    }

}

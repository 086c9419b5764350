/*
 * Carries the message-list answer: an int count of system messages and a list of MessageInfo
 * entries, each with a SenderInfo. The Zan-and-reply subclasses extend MessageInfo, and the post
 * ones add an Attributes object, so one entry type can carry extra post or topic data while code
 * that reads only MessageInfo still works. All types are plain holders: fields are read and
 * written only through their getters and setters, with no checks, and unset fields keep Java
 * defaults (0 or null).
 */
package com.elvevik.fenvolin.data.model.response;

import com.elvevik.fenvolin.model.IModel;

/**
 * The message list: the unread system message count and the personal messages.
 */
public class RespMessage implements IModel {
    /**
     * Starts at 0 until set; the setter takes any int, negative included.
     */
    private int systemMsgNum;
    /**
     * Null until setMsgs is called; the setter keeps the given list itself, so later changes to
     * that list show through getMsgs.
     */
    private java.util.List<MessageInfo> msgs;

    public int getSystemMsgNum() {
        return systemMsgNum;
    }

    public void setSystemMsgNum(int systemMsgNum) {
        this.systemMsgNum = systemMsgNum;
    }

    public java.util.List<MessageInfo> getMsgs() {
        return msgs;
    }

    public void setMsgs(java.util.List<MessageInfo> msgs) {
        this.msgs = msgs;
    }

    /**
     * One message: its kind (msgType 0 or 1 are shown in the list), text, time, sender and the content it refers to.
     */
    public static class MessageInfo implements IModel {
        /**
         * msgType and type are two separate ints; nothing here ties one to the other.
         */
        private int msgType;
        private int type;
        private String title;
        private String content;
        /**
         * Kept as a raw long with no unit conversion; 0 when not set.
         */
        private long receiveTime;
        /**
         * A String id, held as given with no parsing.
         */
        private String referenceId;
        /**
         * Null unless set, so readers of getSenderInfo must allow for that.
         */
        private SenderInfo senderInfo;

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(long receiveTime) {
            this.receiveTime = receiveTime;
        }

        public String getReferenceId() {
            return referenceId;
        }

        public void setReferenceId(String referenceId) {
            this.referenceId = referenceId;
        }

        public SenderInfo getSenderInfo() {
            return senderInfo;
        }

        public void setSenderInfo(SenderInfo senderInfo) {
            this.senderInfo = senderInfo;
        }
    }

    /**
     * Who sent a message.
     */
    public static class SenderInfo implements IModel {
        private String nickName;
        private String headUrl;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }
    }

    /**
     * A praise of or reply to a comment.
     */
    public static class CommentZanAndReplyMessageItem extends MessageInfo {
    }

    /**
     * A praise of or reply to a post; attributes describe the post.
     */
    public static class PostZanAndReplyMessageItem extends MessageInfo {
        /**
         * This Attributes is the nested type below (topic, text, pictures), not the same-named
         * type in PostCommentZanAndReplyMessageItem.
         */
        private Attributes attributes;

        public Attributes getAttributes() {
            return attributes;
        }

        public void setAttributes(Attributes attributes) {
            this.attributes = attributes;
        }


        /**
         * The post a message refers to.
         */
        public static class Attributes implements IModel {
            private String topicId;
            private String topicTitle;
            private String postText;
            /**
             * Null when unset; the setter keeps the caller's list reference.
             */
            private java.util.List<String> postPics;

            public String getTopicId() {
                return topicId;
            }

            public void setTopicId(String topicId) {
                this.topicId = topicId;
            }

            public String getTopicTitle() {
                return topicTitle;
            }

            public void setTopicTitle(String topicTitle) {
                this.topicTitle = topicTitle;
            }

            public String getPostText() {
                return postText;
            }

            public void setPostText(String postText) {
                this.postText = postText;
            }

            public java.util.List<String> getPostPics() {
                return postPics;
            }

            public void setPostPics(java.util.List<String> postPics) {
                this.postPics = postPics;
            }
        }
    }

    /**
     * A praise of or reply to a comment under a post; attributes name the topic.
     */
    public static class PostCommentZanAndReplyMessageItem extends CommentZanAndReplyMessageItem {
        /**
         * Its type is the nested Attributes below, holding only a topic id; the same-named class
         * in PostZanAndReplyMessageItem is a different type.
         */
        private Attributes attributes;

        public Attributes getAttributes() {
            return attributes;
        }

        public void setAttributes(Attributes attributes) {
            this.attributes = attributes;
        }


        /**
         * The topic of the post.
         */
        public static class Attributes implements IModel {
            /**
             * Stored as a String here, while RespPostsDetails holds topicId as a long.
             */
            private String topicId;

            public String getTopicId() {
                return topicId;
            }

            public void setTopicId(String topicId) {
                this.topicId = topicId;
            }
        }
    }
}

/*
 * Holds one page of a topic's posts as read from a response: a total count, a list of hot posts
 * and a list of latest posts. Posts and the nested author type expose public fields alongside
 * getters, so code can read a field directly or go through its getter; favour has only the field.
 */
package com.elvevik.fenvolin.data.model.common.details;

import com.elvevik.fenvolin.model.IModel;

import java.util.List;

/**
 * One page of a topic's posts: the topic's post count, its hot posts (first page only) and the
 * latest posts of the page.
 */
public class DetailsPostData implements IModel {
    /**
     * totalNum is a separate count; it is not derived from the size of either list.
     */
    public int totalNum;
    /**
     * Both lists start null, and nothing here replaces a missing list with an empty one.
     */
    public List<Posts> hotPosts;
    public List<Posts> latestPosts;

    /**
     * One post as listed under its topic.
     */
    public static class Posts implements IModel {
        public long postId;
        public long topicId;
        /**
         * postRank is an Integer, so a post without a rank keeps null rather than 0.
         */
        public Integer postRank;
        public String text;
        /**
         * pics holds image address strings; it may be null or empty.
         */
        public List<String> pics;
        public int praiseNum;
        public boolean favour;
        public int commentNum;
        public DetailsTopicPostAuthorData authorData;

        public long getPostId() {
            return postId;
        }

        public long getTopicId() {
            return topicId;
        }

        public Integer getPostRank() {
            return postRank;
        }

        public String getText() {
            return text;
        }

        public List<String> getPics() {
            return pics;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public DetailsTopicPostAuthorData getAuthorData() {
            return authorData;
        }

        /**
         * The author of a post, with its id kept as a String.
         */
        public static class DetailsTopicPostAuthorData implements IModel {
            public String userId;
            public String nickName;
            public String headImg;

            public String getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getHeadImg() {
                return headImg;
            }
        }
    }
}

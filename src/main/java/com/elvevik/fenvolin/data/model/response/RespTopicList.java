package com.elvevik.fenvolin.data.model.response;

import com.elvevik.fenvolin.model.IModel;

import java.util.List;

/**
 * One page of the topic list: the total number of topics and the page's topics, read as fields.
 */
public class RespTopicList implements IModel {
    public int topicNum;
    public List<TopicItem> topicDataList;

    /**
     * A topic: its id, title, cover image and the users who joined it.
     */
    public static class TopicItem implements IModel {
        public long topicId;
        public String title;
        public String imgUrl;
        public int joinerNum;
        public List<TopicJoiner> joiners;
    }

    public static class TopicJoiner implements IModel {
        public String headImage;
    }
}

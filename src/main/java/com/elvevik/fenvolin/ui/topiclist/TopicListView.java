package com.elvevik.fenvolin.ui.topiclist;

import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreView;

public interface TopicListView extends RefreshLoadMoreView {
    /**
     * Shows the total number of topics; a negative count shows as zero.
     */
    void setTopicCount(int topicNum);
}

package com.elvevik.fenvolin.ui.topiclist;

public interface TopicListView {
}

package com.elvevik.fenvolin.ui.topiclist;

public class TopicListPresenter {
}

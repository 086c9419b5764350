package com.elvevik.fenvolin.ui.details.topic;

public class TopicDetailsModule {
}

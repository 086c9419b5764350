package com.elvevik.fenvolin.ui.details.topic;

public interface TopicDetailsView {
}

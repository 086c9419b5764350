package com.elvevik.fenvolin.ui.topic.create;

public interface CreatePostView {
}

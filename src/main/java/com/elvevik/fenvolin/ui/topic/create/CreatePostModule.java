package com.elvevik.fenvolin.ui.topic.create;

public class CreatePostModule {
}

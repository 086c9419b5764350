package com.elvevik.fenvolin.data.model.response;

public class RespPostsDetails {
}

package com.elvevik.fenvolin.data.model.common.details;

public class DetailsPostData {
}

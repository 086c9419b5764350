package com.elvevik.fenvolin.business.push.model;

public class PushData {
}

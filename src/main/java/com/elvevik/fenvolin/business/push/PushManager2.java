package com.elvevik.fenvolin.business.push;

public interface PushManager2 {
}

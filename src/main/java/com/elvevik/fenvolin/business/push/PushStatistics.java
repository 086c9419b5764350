package com.elvevik.fenvolin.business.push;

public class PushStatistics {
}

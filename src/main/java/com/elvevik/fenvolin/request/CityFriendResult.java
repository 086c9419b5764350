package com.elvevik.fenvolin.request;

import java.util.List;

/** One page of the users near the phone, with the newest and oldest time of the page. */
public class CityFriendResult {
    public List items;
    public long maxTime;
    public long minTime;
}

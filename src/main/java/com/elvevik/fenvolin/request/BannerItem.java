package com.elvevik.fenvolin.request;

import com.elvevik.fenvolin.model.AdverInfo;

/** One banner of a banner list (an ad), with the width-to-height ratio its list gives. */
public class BannerItem extends AdverInfo {

    public double ratio = DEFAULT_RADIO;
}

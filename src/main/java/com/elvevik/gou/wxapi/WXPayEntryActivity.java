package com.elvevik.gou.wxapi;

import com.fenvolin.lib.wxpay.WXPayBaseActivity;

/**
 *
 * 微信支付回调Activity，必须放在packagename.wxapi下
 *
 */

public class WXPayEntryActivity extends WXPayBaseActivity {
}

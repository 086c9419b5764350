package com.fenvolin.lib.wxpay;

import com.fenvolin.payment.activity.WxPayEntryActivity;

/**
 * Parent of the apps' packagename.wxapi.WXPayEntryActivity shells: the payment module's WeChat
 * pay entry, which relays the pay result as a local broadcast and finishes.
 */
public class WXPayBaseActivity extends WxPayEntryActivity {
}

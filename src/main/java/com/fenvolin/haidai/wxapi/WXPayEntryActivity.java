/*
 * Declares no members; all behavior comes from WXPayBaseActivity, placed under this package.
 */
package com.fenvolin.haidai.wxapi;

import com.fenvolin.lib.wxpay.WXPayBaseActivity;

public class WXPayEntryActivity extends WXPayBaseActivity {

}

package com.elvevik.fenvolin.fragment;

import android.webkit.WebChromeClient;

/** The order page's chrome client: its alert/confirm dialogs show (a WebView without one drops them). */
class OrderWebChromeClient extends WebChromeClient {

    OrderWebChromeClient(MyOrderTabFragment fragment) {
    }
}

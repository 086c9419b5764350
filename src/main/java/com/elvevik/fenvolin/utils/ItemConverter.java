package com.elvevik.fenvolin.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenvolin.url.UrlParser;

import java.net.URL;
import java.util.Map;

/** The query parameters of a url (pay token, cashier type, order number); the soft keyboard of an input. */
public class ItemConverter {

    public static Map<String, String> getQueryParams(URL url) {
        return UrlParser.getQueryParams(url.toString());
    }

    public static void showSoftInput(Context context, View input) {
        input.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, View input) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }
}

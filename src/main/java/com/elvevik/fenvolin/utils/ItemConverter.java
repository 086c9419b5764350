package com.elvevik.fenvolin.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenvolin.url.UrlParser;

import java.net.URL;
import java.util.Map;

/**
 * The query parameters of a url (pay token, cashier type, order number); the soft keyboard of an input;
 * the home list's index entries as list items.
 */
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

    /** Turns one entry of the home list's index data into the list item it stands for. */
    public interface Filter<T> {
        T convert(com.elvevik.fenvolin.page.index.model.IndexDO.IndexDataDO item);
    }

    public static <T> T convert(com.elvevik.fenvolin.page.index.model.IndexDO.IndexDataDO item, Filter<T> filter) {
        return filter.convert(item);
    }

    /** Every entry converted in order; entries the filter answers null for are left out. */
    public static <T> java.util.List<T> convert(java.util.List<com.elvevik.fenvolin.page.index.model.IndexDO.IndexDataDO> items,
            Filter<T> filter) {
        java.util.List<T> result = new java.util.ArrayList<T>(items.size());
        for (com.elvevik.fenvolin.page.index.model.IndexDO.IndexDataDO item : items) {
            T converted = filter.convert(item);
            if (converted != null) {
                result.add(converted);
            }
        }
        return result;
    }
}

package com.elvevik.fenvolin.utils;

import com.elvevik.fenvolin.model.GetHistoryThemeListResponse;
import com.elvevik.fenvolin.model.ThemeInfo;
import com.elvevik.fenvolin.request.ThemeParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A theme's history page as the gateway sends it ({"theme":{"resourceArr":[…]}}): each entry read
 * as the theme list reads its entries. A missing theme or array gives an empty list.
 */
public class HistoryThemeListParser {

    public static GetHistoryThemeListResponse parse(String json) {
        GetHistoryThemeListResponse response = new GetHistoryThemeListResponse();
        response.themes = new ArrayList<ThemeInfo>();
        try {
            JSONObject theme = new JSONObject(json).optJSONObject("theme");
            JSONArray items = theme == null ? null : theme.optJSONArray("resourceArr");
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    response.themes.add(ThemeParser.parseThemeListItemInfo(items.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
}

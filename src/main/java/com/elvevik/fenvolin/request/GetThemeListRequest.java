/*
 * Builds a paged request for theme data lists and turns the JSON reply into ThemeInfo items tagged
 * with the page that was asked for. The main constructor sets fixed query values plus page and
 * pageSize. The map-taking constructor starts from page 1 of 30 and lays the caller's entries over
 * those values. parseResponse walks result, then theme, then resourceArr, and hands each entry to
 * ThemeParser.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.ThemeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetThemeListRequest extends AbsBusinessRequest {

    /**
     * The page given at construction. It is copied into every parsed response so the receiver can
     * tell which page a reply belongs to, since the page is not read back from the JSON.
     */
    private int mPage;

    public GetThemeListRequest(Context context, Message responseMsg, int page, int pageSize) {
        super(context, responseMsg);
        Map<String, String> params = new HashMap<String,String>(3);
        params.put("themeCode", "mm_zhuanti");
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("path", "THEME");
        params.put("reqID", "theme/getThemeDataList");
        setParams(params);

        mPage = page;
    }

    /** The first page of 30 themes, with the caller's parameters (e.g. a category's "code") added. */
    public GetThemeListRequest(Context context, Map<String, String> params, Message responseMsg) {
        this(context, responseMsg, 1, 30);
        // Caller entries are put after the defaults, so any key already in mParams, such as
        // "page", takes the caller's value.
        mParams.putAll(params);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + "theme/getThemeDataList";
    }

    @Override
    protected Object parseResponse(Object response)
            throws JSONException {
        JSONObject jsonObject = (JSONObject)response;
        List<ThemeInfo> themeInfos = new ArrayList<ThemeInfo>();
        JSONObject objectResult = jsonObject.optJSONObject("result");
        // Each level is read with optJSONObject or optJSONArray, so a missing result, theme or
        // resourceArr yields an empty list instead of an error. getJSONObject on an array entry
        // that is not an object throws JSONException out of this method.
        if (objectResult != null)
        {
            JSONObject objectTheme = objectResult.optJSONObject("theme");
            if (objectTheme != null) {
                JSONArray arrayThemeInfos = objectTheme.optJSONArray("resourceArr");
                if (arrayThemeInfos != null) {
                    for (int i=0; i<arrayThemeInfos.length(); i++) {
                        ThemeInfo themeItem = ThemeParser.parseThemeListItemInfo(arrayThemeInfos.getJSONObject(i));
                        themeInfos.add(themeItem);
                    }
                }
            }
        }
        GetThemeListResponse resp = new GetThemeListResponse();
        resp.themes = themeInfos;
        resp.page = mPage;
        return resp;
    }

    public static class GetThemeListResponse {
        public List<ThemeInfo> themes;
        public int page;
    }
}

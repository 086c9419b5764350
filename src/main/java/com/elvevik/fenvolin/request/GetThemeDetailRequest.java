/*
 * Requests one page of a theme's resources and builds a GetThemeDetailResponse from it. The
 * constructor sends the theme code, page and page size, and keeps page and size so parseResponse
 * can give each parsed item a position that continues across pages. The theme's templateType
 * selects one ThemeParser method for every resource. The resulting items, the recommended themes
 * and the requested page go into the response.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.ThemeInfo;
import com.elvevik.fenvolin.model.ThemeItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetThemeDetailRequest extends AbsBusinessRequest {

    /**
     * Kept from the constructor to compute the first index on this page and to echo the page
     * number back.
     */
    private int mPage;
    private int mPageSize;

    public GetThemeDetailRequest(Context ctx, Message msg, String themeCode, int page, int pageSize) {
        super(ctx, msg);
        Map<String, String> params = new HashMap<String, String>();
        params.put("themeCode", themeCode);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        setParams(params);
        mPage = page;
        mPageSize = pageSize;
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "theme/getThemeDataDetail";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // getJSONObject throws if "result", "theme" or the inner "theme" is missing, so those
        // nodes are required; serverTime is optional and is passed only to the THEME_TEMAI parser.
        JSONObject result = ((JSONObject)response).getJSONObject("result");
        JSONObject data = result.getJSONObject("theme");
        long currentTime = data.optLong("serverTime");
        ThemeInfo theme = null;
        List<ThemeItemInfo> items = null;
        List<ThemeInfo> recommendThemes = null;
        ThemeInfo theme_info = null;
        JSONObject theme_json = data.getJSONObject("theme");
        theme_info = ThemeParser.parseThemeInfo(theme_json);
        // h5url is set only on the main theme, not on the recommended themes parsed below.
        theme_info.h5url = theme_json.optString("h5url");
        int templateType = theme_json.optInt("templateType");
        theme = theme_info;
        JSONArray resourceArr = data.optJSONArray("resourceArr");
        items = new ArrayList<ThemeItemInfo>();
        // This is the first index on the page: page 3 with size 20 gives 40, while page 0 would
        // give -20 and is clamped to 0.
        int statNo = mPageSize * (mPage - 1);
        if (statNo < 0) statNo = 0;
        if (resourceArr != null) {
            ThemeItemInfo item = null;
            JSONObject obj = null;
            // size_pos counts the positions used on this page, so item indices run statNo,
            // statNo+1 and so on.
            int size_pos = 0;
            for(int k = 0;k<resourceArr.length();k++){
                obj = resourceArr.getJSONObject(k);
                // 按模板类型解析资源
                switch(templateType){
                    case ThemeInfo.THEME_DAPEI:
                        //单品主题解析
                        item = ThemeParser.parseDapeiThemeItemInfo(obj);
                        break;
                    case ThemeInfo.THEME_TEMAI:
                        //特卖主题
                        item = ThemeParser.parseTemaiThemeItemInfo(obj, currentTime);
                        break;
                    case ThemeInfo.THEME_HAODIAN:
                        //好店
                        item = ThemeParser.parseHaodianThemeItemInfo(obj);
                        break;
                    case ThemeInfo.THEME_10YUAN:
                    case ThemeInfo.THEME_TWOCOLUMN:
                        //拾元主题
                        item = ThemeParser.parse10yuanThemeItemInfo(obj);
                        break;
                    case ThemeInfo.THEME_DUOTU:
                        //多图
                        List<ThemeItemInfo> themeItems = ThemeParser.parseDuotuThemeItemInfo(obj, size_pos + statNo);
                        if (themeItems != null) {
                            for (ThemeItemInfo themeItemInfo : themeItems) {
                                items.add(themeItemInfo);
                            }
                            size_pos++;
                        }
                        // item is cleared so the shared block below adds nothing for this
                        // resource.
                        item = null;
                        break;
                    case ThemeInfo.THEME_DATU:
                        //大图
                        List<ThemeItemInfo> themeItemslist = ThemeParser.parseDatuThemeItemInfo(obj, size_pos + statNo);
                        if (themeItemslist != null) {
                            for (ThemeItemInfo themeItemInfo : themeItemslist) {
                                items.add(themeItemInfo);
                            }
                            size_pos++;
                        }
                        item = null;
                        break;
                    // An unknown template adds no items, which leaves an empty list.
                    default:
                        item = null;
                        break;
                }
                if (item != null) {
                    item.index = size_pos + statNo;
                    items.add(item);
                    size_pos++;
                }
            }
        }
        // items is always a list here, possibly empty, while recommendThemes stays null when
        // "themeArr" is absent.
        theme.items = items;


        JSONArray themeArr = data.optJSONArray("themeArr");
        if (themeArr != null) {
            recommendThemes = new ArrayList<ThemeInfo>();
            for(int index = 0; index < themeArr.length(); index++){
                JSONObject theme_json_jie = themeArr.getJSONObject(index);
                recommendThemes.add(ThemeParser.parseThemeInfo(theme_json_jie));
            }
        }

        GetThemeDetailResponse themeDetailResponse = new GetThemeDetailResponse();
        themeDetailResponse.theme = theme;
        themeDetailResponse.template = templateType;
        themeDetailResponse.recommendThemes = recommendThemes;
        // page echoes the requested page, not a value from the server.
        themeDetailResponse.page = mPage;

        return themeDetailResponse;
    }

    /**
     * Holds what parseResponse returns: the theme with its items, its template type, the
     * recommended themes and the requested page.
     */
    public static class GetThemeDetailResponse {
        public ThemeInfo theme;

        public int template;

        public List<ThemeInfo> recommendThemes;

        public int page;
    }
}

/*
 * Sends a shop search to the service host's search/getShopList path and turns the reply into a
 * SearchShopResult with one ShopInfo for each entry in the reply's "result" array. The base
 * AbsBusinessRequest drives the call and hands the raw reply to parseResponse, so this class only
 * supplies the URL and the parsing. The page given to the constructor is kept so the result can
 * carry the page to fetch next.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.ShopInfo;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchShopRequest extends AbsBusinessRequest {
    
    private int mPage;
    
    public SearchShopRequest(Context context,Map<String,String> params,Message message,int page){
        super(context,params,message);
        mPage = page;
    }
    @Override
    protected String createRequestHost() {
        return ServerHosts.serviceHost+"search/getShopList";
    }
    @Override
    protected Object parseResponse(Object response) throws JSONException {
        SearchShopResult shopReslult = new SearchShopResult();
        JSONObject json = new JSONObject(response.toString());
        // A reply without a "result" array is treated as an empty one, so the method returns an
        // empty list rather than null.
        JSONArray jsonArray = json.optJSONArray("result");
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        
        ArrayList<ShopInfo> shopInfos = new ArrayList<ShopInfo>();
        for(int i = 0; i < jsonArray.length();i++){
            JSONObject item = jsonArray.optJSONObject(i);
            ShopInfo info = new ShopInfo();
            info.id = item.optString("shopId");
            info.reqID = item.optString("reqID");
            info.shopName = item.optString("shopName");
            info.logoUrl=item.optString("shopImgUrl");
            info.platfromLogoUrl=item.optString("platformImgUrl");
            // The opt getters fall back to defaults, so a missing flag reads as false, a missing
            // shopGrade as 0 and a missing string as empty.
            info.brandOfficial=item.optBoolean("guanfang");
            info.danbaojiaoyi=item.optBoolean("danbao");
            info.bondSeller=item.optBoolean("baozhengjin");
            info.qitiantuihuo=item.optBoolean("seven");
            info.brandLicensing=item.optBoolean("brandAuth");
            info.shopGrade=item.optInt("shopGrade");
            
            shopInfos.add(info);
        }
        shopReslult.shopInfos = shopInfos;
        // The page advances by one, e.g. a request built with page 2 returns page 3 for the
        // caller's next fetch.
        shopReslult.page = mPage+1;
        
        return shopReslult;
    }

    public static class SearchShopResult {

        public ArrayList<ShopInfo> shopInfos;

        public int page;

    }
}

/*
 * Fetches search suggestions from the service host's search/getSuggestion path and reduces the
 * reply to a list of suggestion names. The names sit one level down: the reply's "result" object
 * holds a second "result" array, and each entry's "name" becomes one string, in array order. The
 * base AbsBusinessRequest calls createRequestHost for the URL and parseResponse on the reply.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchSuggestionRequest extends AbsBusinessRequest  {

    public SearchSuggestionRequest(Context context, Map<String, String> params,
            Message message) {
        super(context, params, message);
        
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.serviceHost+"search/getSuggestion";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        SearchSuggestionResult searchSuggestionResult = new SearchSuggestionResult();
        JSONObject json = new JSONObject(response.toString());
        json = json.optJSONObject("result");
        JSONArray jsonArray = json.optJSONArray("result");
        
        ArrayList<String> searchSuggestionInfos = new ArrayList<String>();
        for(int i = 0; i < jsonArray.length();i++){
            JSONObject item = jsonArray.optJSONObject(i);
            // An entry without a name adds an empty string, so the list keeps one item per array
            // entry.
            String info = item.optString("name");
            
            searchSuggestionInfos.add(info);
        }
        searchSuggestionResult.searchSuggestionInfos = searchSuggestionInfos;
               
        return searchSuggestionResult;
    }

    public static class SearchSuggestionResult {

        public ArrayList<String> searchSuggestionInfos;
        
    }
    
}

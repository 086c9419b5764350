/*
 * Base activity that, when started with a data URI, parses its query string into queryParams
 * through UrlParser. queryParams stays null when there is no data or the query is empty.
 */
package com.jalnelix.login.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.fenvolin.url.UrlParser;
import com.fenvolin.compat.UrlBaseActivity;

/**
 * 登录模块Activity基类
 */
public class WdLoginBaseActivity extends UrlBaseActivity {
  /**
   * 跳转Activity的时候传的参数数组
   */
  protected ArrayMap<String, String> queryParams;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if(getIntent() != null && getIntent().getData() != null) {
      Uri data = getIntent().getData();
      String url = Uri.decode(data.getQuery());
      if (!TextUtils.isEmpty(url)) {
        // Only the part after the first "=" is decoded and re-encoded as one value. For example,
        // the query "url=a%3Db%26c" decodes to "url=a=b&c", splits into "url" and "a=b&c", and is
        // rebuilt as "url=a%3Db%26c", so "&" and "=" stay inside that value.
        String key[] = url.split("=", 2);
        if (key.length == 2) {
          key[1] = Uri.encode(Uri.decode(key[1]));
          url = key[0] + "=" + key[1];
        }
        String query = data.toString().split("\\?")[0] + "?" +url;
        queryParams = UrlParser.getParams(query);
      }
    }
  }
}

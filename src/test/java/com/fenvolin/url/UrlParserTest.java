package com.fenvolin.url;

import static org.junit.Assert.assertEquals;

import android.support.v4.util.ArrayMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlParserTest {

    @Test
    public void fragmentParamsWinOverQueryAndAreDecodedOnRequest() {
        String url = "http://h5.example/page?id=1&name=a%20b#detail?id=2";
        ArrayMap<String, String> params = UrlParser.getAllParams(url, true);
        assertEquals("2", params.get("id"));
        assertEquals("a b", params.get("name"));
        assertEquals("detail", UrlParser.getFragmentPath(url));
    }

    @Test
    public void encodedAmpersandStaysInQueryValue() {
        ArrayMap<String, String> params = UrlParser.getQueryParams("http://h5.example/page?q=a%26b%3Dc&x=1");
        assertEquals("a&b=c", params.get("q"));
        assertEquals("1", params.get("x"));
    }
}

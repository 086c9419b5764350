package com.fenvolin.payment.net.handler;

import static org.junit.Assert.assertEquals;

import com.fenvolin.payment.net.request.HttpRequest;
import com.fenvolin.payment.net.request.RedirectRequest;

import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A redirect on the same host carries the response's cookies. */
@RunWith(RobolectricTestRunner.class)
public class RedirectParserTest {
    @Test
    public void redirectCarriesEachCookieWithoutItsAttributes() {
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 302, "Found");
        response.addHeader("Location", "http://pay.example.test/landed");
        response.addHeader("Set-Cookie", "sid=42; Path=/; Expires=Wed, 01 Jan 2031 00:00:00 GMT");
        response.addHeader("Set-Cookie", "lang=zh; HttpOnly");
        HttpRequest redirect = new RedirectParser().parse(
                new RedirectRequest(null, "http://pay.example.test/moved"), response);
        assertEquals("sid=42; lang=zh", redirect.getHeaders().get("Cookie"));
    }
}

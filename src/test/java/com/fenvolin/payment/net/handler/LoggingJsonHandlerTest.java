package com.fenvolin.payment.net.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenvolin.payment.net.request.HttpRequest;

import org.apache.http.Header;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A JSON array answer reaches onJsonArray unless its first object carries an error code. */
@RunWith(RobolectricTestRunner.class)
public class LoggingJsonHandlerTest {
    @Test
    public void emptyArrayReachesOnJsonArray() {
        final Object[] got = new Object[2];
        new LoggingJsonHandler() {
            @Override
            public void onJsonArray(HttpRequest httpRequest, Header[] headers, JSONArray jsonResponse) {
                got[0] = jsonResponse;
            }

            @Override
            public void onResponseError(HttpRequest httpRequest, Header[] headers, ResponseError error) {
                got[1] = error;
            }
        }.onStringSuccess(new HttpRequest(null, "http://pay.example.test/list"), 200, new Header[0], "[]");
        assertNull(got[1]);
        assertEquals(0, ((JSONArray) got[0]).length());
    }
}

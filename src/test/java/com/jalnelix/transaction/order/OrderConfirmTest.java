/*
 * Walks the order confirmation screen against the stub gateway. Opened with a cart source and an
 * items extra, the screen must resolve the address, have the items priced, show the total and, on
 * pay, create the order. The answers for validAddress, confirmOrder and createOrder are scripted
 * up front. The recorded pricing and order requests are checked for the item, sku, address and
 * shop ids they must carry.
 */
package com.jalnelix.transaction.order;

import static com.jalnelix.login.GatewaySupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalnelix.login.GatewaySupport;
import com.jalnelix.transaction.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** T3: the order screen resolves the address, prices the items and creates the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = GatewaySupport.start(tmp.newFolder());
        Fresco.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void orderIsPricedAndCreated() throws Exception {
        server.answerVap("commonserver/buy.validAddress", "{\"id\":\"a1\",\"name\":\"Ann\",\"phone\":\"13800000000\","
                + "\"addressStr\":\"1 Main St\"}");
        // One shop with Shoe at 10.50 times 2, plus 5.00 express, gives 26.00; the screen is
        // expected to show the integer part with its point, "26.".
        server.answerVap("commonserver/buy.confirmOrder", "{\"shopProxyDTOs\":[{\"shop\":{\"shopId\":\"s1\",\"shopName\":\"Shop One\","
                + "\"orderTypeList\":[{\"order_type\":0,\"is_default\":1}]},\"item_list\":[{\"item_id\":\"i1\",\"item_name\":\"Shoe\","
                + "\"price\":\"10.50\",\"quantity\":2}],\"discount_list\":[],\"express_list\":[{\"expressFee\":\"5.00\"}],"
                + "\"total_pay_price\":\"26.00\",\"ori_total_price\":\"26.00\"}],\"invalidItemList\":[],"
                + "\"totalPayPrice\":\"26.00\",\"totalSavePrice\":\"0.00\"}");
        // The createOrder answer only has to be a url; the test checks the request, not what the
        // screen does with the url.
        server.answerVap("commonserver/buy.createOrder", "{\"url\":\"http://127.0.0.1/cashier?order=1\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class);
        intent.putExtra("source_id", "cart");
        // items holds i1, 2 and sku1 joined by underscores; the pricing request must contain i1
        // and sku1, and a1 from the validAddress answer.
        intent.putExtra("items", "i1_2_sku1");
        final OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        final TextView total = (TextView) activity.findViewById(R.id.price_total_int);
        // The total view reads "26." only after the confirmOrder answer has been shown.
        await(() -> "26.".equals(total.getText().toString()));

        assertEquals("26.", total.getText().toString());
        String priced = server.stored("commonserver/buy.confirmOrder");
        assertTrue(priced, priced.contains("i1") && priced.contains("sku1") && priced.contains("a1"));

        // The order request must carry the shop, item and address ids and the totalPayPrice taken
        // from the pricing answer.
        activity.findViewById(R.id.pay).performClick();
        await(() -> server.stored("commonserver/buy.createOrder").contains("s1"));
        String created = server.stored("commonserver/buy.createOrder");
        assertTrue(created, created.contains("\"totalPayPrice\":\"26.00\"") && created.contains("i1") && created.contains("a1"));
    }
}

package com.jalnelix.transaction.address;

import static com.jalnelix.login.GatewaySupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalnelix.login.GatewaySupport;
import com.jalnelix.transaction.R;
import com.jalnelix.transaction.cart.ShoppingCartTest;
import com.jalnelix.transaction.util.wheel.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The address list, a picked address goes back to the order; a new address with its regions. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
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
    public void pickedAddressGoesBackToOrder() throws Exception {
        server.answerVap("commonserver/address.getAddressList", "[{\"id\":\"a1\",\"name\":\"Ann\",\"phone\":\"13800000000\","
                + "\"addressStr\":\"1 Main St\"},{\"id\":\"a2\",\"name\":\"Bo\",\"phone\":\"13900000000\",\"addressStr\":\"2 Side St\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class);
        intent.putExtra("OLD_ADDRESS_ID", "a1");
        final AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.address_recycler_view);
        await(() -> list.getAdapter().getItemCount() == 2);
        // the second address shows on the laid-out screen and is tapped
        View row = ShoppingCartTest.row(list, 1).itemView;
        TextView name = (TextView) row.findViewById(R.id.address_item_name);
        assertEquals("Bo", name.getText().toString());
        ShoppingCartTest.assertShown(name);
        ShoppingCartTest.assertShown(row.findViewById(R.id.address_item_detail));

        row.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("a2", shadowOf(activity).getResultIntent().getStringExtra("NEW_ADDRESS_ID"));
    }

    /** The user picks a region of a spinner; its layout pass reports the selection. */
    private static void selectRegion(Spinner spinner, int position) throws Exception {
        // answers of earlier region loads land first
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        layOut(spinner);
        spinner.setSelection(position);
        layOut(spinner);
    }

    private static void layOut(Spinner spinner) {
        spinner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        spinner.layout(0, 0, 480, 60);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newAddressIsSavedWithRegions() throws Exception {
        server.answerVap("commonserver/address.getAddressRegion", "[{\"id\":11,\"value\":\"Zone 11\"}]");
        server.answerVap("commonserver/address.addAddress", "{\"buyerAddressId\":77}");
        final AddressEditActivity activity = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        final Spinner province = (Spinner) activity.findViewById(R.id.province);
        await(() -> province.getCount() == 2);
        selectRegion(province, 1);
        final Spinner city = (Spinner) activity.findViewById(R.id.city);
        await(() -> city.getCount() == 2);
        selectRegion(city, 1);
        final Spinner district = (Spinner) activity.findViewById(R.id.district);
        await(() -> district.getCount() == 2);
        selectRegion(district, 1);

        ((EditText) activity.findViewById(R.id.address_name_edit)).setText("Ann");
        ((EditText) activity.findViewById(R.id.address_num_edit)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.address_detail_edit)).setText("1 Main St");
        activity.findViewById(R.id.save).performClick();
        await(activity::isFinishing);

        String sent = server.stored("commonserver/address.addAddress");
        assertTrue(sent + ShadowToast.getTextOfLatestToast(), sent.contains("\"buyer_name\":\"Ann\"") && sent.contains("1 Main St") && sent.contains("\"buyer_area\":11"));
    }

    @Test
    public void missingNameIsRefused() throws Exception {
        AddressEditActivity activity = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.address_num_edit)).setText("13800000000");
        activity.findViewById(R.id.save).performClick();
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editedAddressShowsInTheList() throws Exception {
        server.answerVap("commonserver/address.getAddressList", "[{\"id\":\"a1\",\"name\":\"Ann\",\"addressStr\":\"1 Main St\"}]");
        server.answerVap("commonserver/address.getAddressDetail", "{\"id\":\"a1\",\"name\":\"Ann\",\"phone\":\"13800000000\","
                + "\"isDefault\":0,\"address\":{\"street\":\"1 Main St\"}}");
        server.answerVap("commonserver/address.getAddressRegion", "[{\"id\":11,\"value\":\"Zone 11\"}]");
        org.robolectric.android.controller.ActivityController<AddressListActivity> controller =
                Robolectric.buildActivity(AddressListActivity.class).setup();
        AddressListActivity list = controller.get();
        View row = ShoppingCartTest.row((RecyclerView) list.findViewById(R.id.address_recycler_view), 0).itemView;
        row.findViewById(R.id.address_item_edit).performClick();
        Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;

        final AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, opened).setup().get();
        final EditText name = (EditText) edit.findViewById(R.id.address_name_edit);
        await(() -> "Ann".equals(name.getText().toString()));
        for (int level : new int[] {R.id.province, R.id.city, R.id.district}) {
            final Spinner spinner = (Spinner) edit.findViewById(level);
            await(() -> spinner.getCount() == 2);
            selectRegion(spinner, 1);
        }
        name.setText("Ann Lee");
        edit.findViewById(R.id.save).performClick();
        await(edit::isFinishing);
        assertTrue(server.stored("commonserver/address.updateAddress").contains("Ann Lee"));

        server.answerVap("commonserver/address.getAddressList", "[{\"id\":\"a1\",\"name\":\"Ann Lee\",\"addressStr\":\"1 Main St\"}]");
        controller.pause();
        shadowOf(list).receiveResult(opened, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        controller.resume();
        assertTrue(com.elvevik.fenvolin.OnScreen.waitShown(list.findViewById(android.R.id.content), "Ann Lee"));
    }

    @Test
    public void regionDialogShowsTheCitiesOfItsProvince() {
        AddressSelDialogActivity dialog = Robolectric.buildActivity(AddressSelDialogActivity.class).setup().get();
        WheelView city = (WheelView) dialog.findViewById(R.id.city);
        // the second province is chosen, and its middle city
        assertEquals(2, city.getCurrentItem());
        assertEquals("Toronto", ((TextView) city.g().getChildAt(city.getCurrentItem() - city.h())).getText().toString());
    }
}

package com.elvevik.fenvolin.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.model.Price;
import com.elvevik.fenvolin.model.SkuInfo;
import com.elvevik.fenvolin.util.GuidStore;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Choosing a SKU and quantity and buying opens the H5 buy page; remote areas get a notice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductSKUDialogTest {

    private FragmentActivity activity;
    private org.robolectric.android.controller.ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() {
        ServerHosts.use("http://127.0.0.1:9/");
        // the app starts its image pipeline at launch
        Fresco.initialize(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    @org.junit.After
    public void tearDown() {
        // destroying the dialog resets the shared quantity and selection
        controller.pause().stop().destroy();
    }

    private ProductSKUDialog show(boolean buy) {
        ArrayList<SkuInfo> skus = new ArrayList<SkuInfo>();
        skus.add(sku("s1", "红色", 1999, "5"));
        skus.add(sku("s2", "蓝色", 2500, "0"));
        Bundle args = new Bundle();
        args.putSerializable("product_skus", skus);
        args.putString("product_name", "Shoe");
        args.putString("product_id", "12");
        args.putInt("stock_sum", 5);
        args.putBoolean("is_buy", buy);
        args.putString("reqid", "r9");
        args.putString("no_sku_price", "19.99");
        ProductSKUDialog dialog = new ProductSKUDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "product_sku_dialog");
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static SkuInfo sku(String id, String name, long price, String stock) {
        SkuInfo s = new SkuInfo();
        s.skuID = id;
        s.propertyValue = name;
        s.price = new Price(price);
        s.stock = stock;
        return s;
    }

    @Test
    public void buyChosenSkuOpensBuyPage() {
        Application app = RuntimeEnvironment.getApplication();
        AccountManager.getInstance().saveAccount(app, Account.create("u1", "kd"));
        GuidStore.save(app, "g-1");
        ProductSKUDialog dialog = show(true);
        View root = dialog.getView();
        ViewGroupHelper.childOf(root, R.id.skuContainer, 0).performClick();
        root.findViewById(R.id.quantity_add_iv).performClick();
        assertEquals("2", ((TextView) root.findViewById(R.id.quantity_et)).getText().toString());
        root.findViewById(R.id.tv_confirm).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.elvevik.fenvolin.activity.WebViewActivity", started.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/jump/buy?id=12&apiv=15&skuId=s1&num=2&type=2&platform=android"
                + "&appid=com.elvevik.fenvolin&guid=g-1&price=19.99", started.getStringExtra("url"));
        assertEquals("post", started.getStringExtra("method"));
    }

    @Test
    public void soldOutSkuIsRefusedAndGuestMustLogIn() {
        Application app = RuntimeEnvironment.getApplication();
        AccountManager.getInstance().saveAccount(app, Account.create("u1", "kd"));
        View root = show(true).getView();
        // the blue SKU has no stock: the quantity drops to 0 and confirming starts nothing
        ViewGroupHelper.childOf(root, R.id.skuContainer, 1).performClick();
        assertEquals("0", ((TextView) root.findViewById(R.id.quantity_et)).getText().toString());
        root.findViewById(R.id.tv_confirm).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        AccountManager.getInstance().clearAccount(app);
        root.findViewById(R.id.tv_confirm).performClick();
        assertEquals("com.jalnelix.login.activity.WdLoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void remoteAreaDialogShowsAreaAndCloses() {
        RemoteAreaDialog dialog = new RemoteAreaDialog();
        Bundle args = new Bundle();
        args.putString("remoteArea", "新疆地区需加收运费");
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "remote");
        activity.getSupportFragmentManager().executePendingTransactions();
        TextView content = (TextView) dialog.getView().findViewById(R.id.tv_content);
        assertEquals("新疆地区需加收运费", content.getText().toString());
        dialog.getView().findViewById(R.id.tv_cancel).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("remote") == null);
    }

    static class ViewGroupHelper {
        static View childOf(View root, int id, int index) {
            return ((android.view.ViewGroup) root.findViewById(id)).getChildAt(index);
        }
    }
}

package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.util.PrefUtil;
import com.elvevik.fenvolin.util.TaobaoImportStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;

/**
 * The Taobao import walks the favourite-shops, favourite-goods and cart pages (page by page
 * until one lists nothing) in its hidden WebView; the ids the pages list are kept and the import is
 * flagged. The pages are handed over as the JS bridge does (no page is fetched under the host).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class ReportTaobaoDataServiceTest {

    private static boolean await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.call();
    }

    private static String loaded(ReportTaobaoDataService service) {
        return service.mWebview == null ? null : shadowOf(service.mWebview).getLastLoadedUrl();
    }

    private static void page(final ReportTaobaoDataService service, final String expectedUrl, String html) throws Exception {
        assertTrue(expectedUrl, await(() -> expectedUrl.equals(loaded(service))));
        service.onTransferData(expectedUrl, html);
    }

    @Test
    public void importsShopsGoodsAndCart() throws Exception {
        ServiceController<ReportTaobaoDataService> controller =
                Robolectric.buildService(ReportTaobaoDataService.class, new Intent()).create().startCommand(0, 1);
        ReportTaobaoDataService service = controller.get();

        page(service, "http://h5.m.taobao.com/fav/index.htm?#!shop/queryColShop-1",
                "<a href=\"//shop_id=11\">A</a><a href=\"http://shop22.m.taobao.com\">B</a>");
        page(service, "http://h5.m.taobao.com/fav/index.htm?#!shop/queryColShop-2", "<p>none</p>");
        page(service, "http://h5.m.taobao.com/fav/index.htm#!goods/queryColGood-1",
                "<a href=\"//item.htm?spm=x&amp;id=301\"></a><a href=\"//item.htm?id=302\"></a><a href=\"//item.htm?id=301\"></a>");
        page(service, "http://h5.m.taobao.com/fav/index.htm#!goods/queryColGood-2", "");
        page(service, "http://h5.m.taobao.com/cart/index.htm#cart", "<a href=\"//detail.m.tmall.com/item.htm?id=900\"></a>");

        assertTrue(await(() -> PrefUtil.getBoolean(service, "should_import_taobao", false)));
        assertEquals(new HashSet<>(Arrays.asList("11", "22")), TaobaoImportStore.get(1));
        assertEquals(new HashSet<>(Arrays.asList("301", "302", "900")), TaobaoImportStore.get(0));
        controller.destroy();
    }
}

package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.BabyDynamicClusterFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A dynamic cluster lists item/getDynamicCluster's products and takes the title it gives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class BabyDynClusterActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void dynamicClusterIsListedAndTitled() throws Exception {
        rest.server.answerRest("api/item/getDynamicCluster", "{\"status\":{\"code\":0},\"result\":{\"title\":\"Tea week\","
                + "\"offset\":50,\"items\":[{\"itemId\":\"i1\",\"title\":\"Green tea\",\"price\":1999}]}}");
        BabyDynClusterActivity activity = Robolectric.buildActivity(BabyDynClusterActivity.class,
                new Intent().putExtra("guessid", "c3").putExtra("guessname", "Tea")).setup().get();
        final TextView title = (TextView) activity.findViewById(2131558491);
        final BabyDynamicClusterFragment cluster = (BabyDynamicClusterFragment)
                activity.getSupportFragmentManager().findFragmentByTag("fragment");
        assertTrue(OlderRestServer.await(() -> cluster.getAdapter() != null && cluster.getAdapter().getCount() == 1));
        assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "Green tea") != null));
        assertEquals("Tea week", title.getText().toString());
        assertTrue(rest.server.stored("api/item/getDynamicCluster").contains("\"cluster_id\":\"c3\""));
    }
}

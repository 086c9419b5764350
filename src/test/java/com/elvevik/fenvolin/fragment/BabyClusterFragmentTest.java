package com.elvevik.fenvolin.fragment;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.activity.OlderRestServer;
import com.elvevik.fenvolin.application.MaiApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A guessed cluster lists its products from item/getCluster, starting at index 0. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class BabyClusterFragmentTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void clusterProductsAreListed() throws Exception {
        rest.server.answerRest("api/item/getCluster", "{\"status\":{\"code\":0},\"result\":{\"offset\":50,"
                + "\"items\":[{\"itemId\":\"i1\",\"title\":\"Green tea\",\"price\":1999},"
                + "{\"itemId\":\"i2\",\"title\":\"Tea cup\",\"price\":500}]}}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final BabyClusterFragment cluster = new BabyClusterFragment();
        Bundle args = new Bundle();
        args.putString("guessid", "g5");
        args.putString("guessname", "Tea time");
        cluster.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cluster).commitNow();
        assertTrue(OlderRestServer.await(() -> cluster.getAdapter() != null && cluster.getAdapter().getCount() == 2));
        assertTrue(OlderRestServer.await(() -> OnScreen.shown(cluster.getView(), "Green tea")));
        String sent = rest.server.stored("api/item/getCluster");
        assertTrue(sent, sent.contains("\"id\":\"g5\"") && sent.contains("\"start\":\"0\""));
    }
}

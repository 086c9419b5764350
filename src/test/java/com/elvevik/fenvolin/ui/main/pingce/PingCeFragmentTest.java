package com.elvevik.fenvolin.ui.main.pingce;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.ProgramServer;
import com.elvevik.fenvolin.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The review tab asks the gateway for evaluate.getEvaluateDatas and lists the reviews.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class PingCeFragmentTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @Test
    public void listsTheReviewsTheGatewayReturns() throws Exception {
        program.server.answerVap("kdserver/evaluate.getEvaluateDatas",
                "{\"banners\":[],\"indexDatas\":[{\"infoId\":21,\"title\":\"First review\",\"readNum\":7}]}");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/evaluationlist"));
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The review shows under the tall head image once the user scrolls down to it.
        for (android.support.v4.app.Fragment f : ((MainActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof PingCeFragment) {
                assertTrue(OnScreen.scrollUntilShown((android.support.v7.widget.RecyclerView) f.getView().findViewById(com.elvevik.fenvolin.R.id.idl_rec), "First review"));
            }
        }
    }
}

package com.elvevik.fenvolin.ui.main.index;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
 * I4: the index tab asks the gateway for index.getIndexDatas and lists the ideas it gets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class IndexFragmentTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @Test
    public void listsTheIdeasTheGatewayReturns() throws Exception {
        program.server.answerVap("kdserver/index.getIndexDatas", "{\"activiyNum\":0,\"banners\":[{\"title\":\"Banner\",\"imgUrl\":\"\",\"url\":\"\"}],"
                + "\"indexDatas\":[{\"type\":1,\"infoId\":11,\"title\":\"First idea\",\"desc\":\"d\",\"labels\":[\"tag\"],\"readNum\":3}]}");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (android.support.v4.app.Fragment f : ((MainActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexFragment) {
                assertTrue(OnScreen.scrollUntilShown((android.support.v7.widget.RecyclerView) f.getView().findViewById(com.elvevik.fenvolin.R.id.idl_rec), "First idea"));
            }
        }
        assertTrue(program.server.stored("kdserver/index.getIndexDatas").length() > 2);
    }
}

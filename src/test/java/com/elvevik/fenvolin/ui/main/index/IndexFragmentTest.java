package com.elvevik.fenvolin.ui.main.index;

import static org.junit.Assert.assertFalse;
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
 * The index tab asks the gateway for index.getIndexDatas and lists the ideas it gets.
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

    /** Without ended events, the header's ended-events bar is hidden along with its 关闭 (a screen tall enough for the header). */
    @Test
    @Config(qualifiers = "h900dp")
    public void hidesTheCloseButtonWithItsBar() throws Exception {
        program.server.answerVap("kdserver/index.getIndexDatas", "{\"activiyNum\":0,\"banners\":[{\"title\":\"Banner\",\"imgUrl\":\"\",\"url\":\"\"}],"
                + "\"indexDatas\":[{\"type\":1,\"infoId\":11,\"title\":\"First idea\",\"desc\":\"d\",\"labels\":[\"tag\"],\"readNum\":3}]}");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.support.v7.widget.RecyclerView list = null;
        for (android.support.v4.app.Fragment f : ((MainActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexFragment) {
                list = (android.support.v7.widget.RecyclerView) f.getView().findViewById(com.elvevik.fenvolin.R.id.idl_rec);
            }
        }
        assertTrue(OnScreen.scrollUntilShown(list, "First idea"));
        list.scrollToPosition(0);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(OnScreen.shown(list, "关闭"));
    }
}

package com.elvevik.fenvolin.business.update.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.ProgramServer;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.my.setting.SettingsActivity;
import com.elvevik.fenvolin.ui.update.UpdateDialogActivity;
import com.jalnelix.wdupdate.lib.UpdateResponse;
import com.qualator.configcenter.ConfigManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The check for an update from the settings, and the update dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class UpdateManagerImplTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    private void offerUpdate(int updateType) throws Exception {
        JSONObject update = new JSONObject();
        update.put("updateType", updateType);
        update.put("apkSize", 1000);
        update.put("apkUrl", program.server.url() + "/app-99.0.0.apk");
        update.put("versionName", "99.0.0");
        update.put("title", "New");
        update.put("description", "Faster lists");
        update.put("md5", "");
        JSONObject config = new JSONObject();
        config.put("apk_update", update.toJSONString());
        program.server.answerVap("appconf/getConfig", config.toJSONString());
        Thread.sleep(600); // the config centre takes one request per 500 ms
        ConfigManager.getInstance().loadConfig(null, null);
        assertTrue(ProgramServer.idleUntil(() -> ConfigManager.getInstance().getConfig("apk_update", UpdateResponse.class) != null));
    }

    /** The update route the check opens (the result comes back on the main thread). */
    private static Intent updateRoute(SettingsActivity settings) throws Exception {
        final Intent[] found = new Intent[1];
        assertTrue(ProgramServer.idleUntil(() -> {
            for (Intent next; (next = shadowOf(settings).getNextStartedActivity()) != null; ) {
                if ("vdidealife://idl/update".equals(next.getDataString())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /** A newer version in the config opens the update dialog with its description; "later" closes it. */
    @Test
    public void newerVersionOpensTheUpdateDialog() throws Exception {
        offerUpdate(1);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/setting"))).setup().get();
        settings.findViewById(R.id.setting_update).performClick();
        Intent update = updateRoute(settings);

        UpdateDialogActivity dialog = Robolectric.buildActivity(UpdateDialogActivity.class, update).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Faster lists", ((TextView) dialog.findViewById(R.id.description)).getText().toString());
        assertTrue(OnScreen.visible(dialog.findViewById(R.id.description)));
        assertTrue(OnScreen.visible(dialog.findViewById(R.id.commonupdate_update)));
        assertTrue(OnScreen.visible(dialog.findViewById(R.id.commonupdate_cancel)));
        dialog.findViewById(R.id.commonupdate_cancel).performClick();
        assertTrue(dialog.isFinishing());
    }

    /** A forced update has no close button; "update" starts the download with a progress bar. */
    @Test
    public void forcedUpdateDownloads() throws Exception {
        offerUpdate(2);
        // a mounted SD card with room for the APK
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/setting"))).setup().get();
        settings.findViewById(R.id.setting_update).performClick();
        Intent update = updateRoute(settings);
        UpdateDialogActivity dialog = Robolectric.buildActivity(UpdateDialogActivity.class, update).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dialog.findViewById(R.id.icon_close).getVisibility());
        assertTrue(OnScreen.visible(dialog.findViewById(R.id.force_update)));
        dialog.findViewById(R.id.force_update).performClick();
        // Laid out at once: the download may end (and hide the bar) on the next turn of the looper.
        View decor = dialog.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        assertTrue(OnScreen.visible(dialog.findViewById(R.id.progressbar)));
        assertTrue(ProgramServer.idleUntil(() -> program.server.stored("app-99.0.0.apk").contains("_id")));
    }
}

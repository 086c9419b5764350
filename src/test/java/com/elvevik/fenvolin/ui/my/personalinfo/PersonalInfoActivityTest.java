package com.elvevik.fenvolin.ui.my.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.ProgramServer;
import com.elvevik.fenvolin.R;
import com.jalnelix.login.WdLogin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signed in, the personal info page shows the user's info; a new nickname is saved on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class PersonalInfoActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @Test
    public void savesTheNewNickname() throws Exception {
        program.server.answerVap("commonserver/login.updatePersonalInfo", "true");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/my/info"));
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
        TextView nickname = activity.nicknameTxt;
        assertEquals("Ann", nickname.getText().toString());
        // The laid-out page shows its title, the avatar and the nickname to tap.
        View root = activity.getWindow().getDecorView();
        assertTrue(OnScreen.waitShown(root, activity.getString(R.string.user_info_settings)));
        assertTrue(OnScreen.waitShown(root, "Ann"));
        View header = activity.findViewById(R.id.header_img);
        assertTrue(OnScreen.visible(header) && header.getWidth() > 20 && header.getHeight() > 20);

        activity.findViewById(R.id.nickname_edit_txt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.nickname_edit_txt)).setText("Bea");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.ok).performClick();
        assertTrue(ProgramServer.idleUntil(() -> program.server.stored("commonserver/login.updatePersonalInfo").contains("Bea")));
        assertTrue(ProgramServer.idleUntil(() -> "Bea".contentEquals(nickname.getText())));
        assertEquals("Bea", WdLogin.getInstance().loadLoginResponse().info.nickName);
    }

    /** A gender change the server refuses says so and leaves the shown gender as it was. */
    @Test
    public void refusedGenderChangeKeepsTheOldOne() throws Exception {
        program.server.rules("{\"commonserver/login.updatePersonalInfo\":[{\"match\":\"nobody\",\"fields\":[\"userId\"],"
                + "\"refuse\":{\"code\":500,\"message\":\"refused\"}}]}");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/my/info"));
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
        String before = activity.genderTxt.getText().toString();

        activity.findViewById(R.id.gender_edit_txt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.female_img).performClick();
        String failed = activity.getString(R.string.idl_userinfo_update_failed);
        assertTrue(ProgramServer.idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before, activity.genderTxt.getText().toString());
    }
}

package com.elvevik.fenvolin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnelix.vap.android.VapClient;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubserver.StubServer;

/**
 * For the program's tests: the stand-in server with the gateway pointed at it, the device id the
 * gateway's common params carry, and the crash handler the program's start replaced handed back.
 */
public class ProgramServer extends ExternalResource {
    private final TemporaryFolder tmp = new TemporaryFolder();
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        tmp.create();
        server = StubServer.start(tmp.newFolder());
        VapClient.host = server.url();
        // The start asks for push tags; a late answer of an earlier test's request may also land here.
        server.answerVap("push/push.getPushTags", "{\"pushTag\":[]}");
        // ButterKnife's click debouncer is off until a posted task runs: an earlier test's click may have left it off.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
    }

    @Override
    protected void after() {
        server.stop();
        tmp.delete();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (handler instanceof com.elvevik.fenvolin.business.diagnostics.CrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(
                    ReflectionHelpers.<Thread.UncaughtExceptionHandler>getField(handler, "defaultHandler"));
        }
    }

    /** Signs a user in: the login answer saved as the login screen saves it. */
    public static void signIn() {
        com.jalnelix.login.WdLogin.getInstance().saveLoginResult(com.alibaba.fastjson.JSON.parseObject(
                "{\"userId\":\"u1\",\"info\":\"{\\\"nickName\\\":\\\"Ann\\\"}\",\"uss\":\"uss-1\",\"token\":\"t-1\",\"refreshToken\":\"r-1\","
                        + "\"user\":{\"phone\":\"13800000000\"}}"));
    }

    /** Lets the network threads answer and the main looper deliver, until the condition holds. */
    public static boolean idleUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 800; i++) {
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        return false;
    }

    /** Waits until the view shows a text containing the given one. */
    public static boolean waitForText(final View root, final String text) throws Exception {
        return idleUntil(() -> hasText(root, text));
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

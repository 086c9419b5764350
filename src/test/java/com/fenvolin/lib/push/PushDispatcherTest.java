package com.fenvolin.lib.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenvolin.lib.gtpush.GetuiPushAdapter;
import com.fenvolin.lib.gtpush.GetuiPushReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A registered channel's new token is saved and reported through the app's delegate.
 * A Getui broadcast's payload reaches the app's push handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushDispatcherTest {
    private final AtomicReference<List<PushTokenInfo>> reported = new AtomicReference<>();
    private final AtomicReference<String> received = new AtomicReference<>();
    private final List<String> shown = new ArrayList<>();

    private void register(Context context) throws Exception {
        resetManager();
        PushManager2 manager = PushManager2.getInstance(context);
        manager.setReportTokenDelegate((tokens, callback) -> {
            reported.set(new ArrayList<>(tokens));
            callback.onSuccess();
        });
        manager.registerChannels(Collections.<PushChannel>singletonList(new GetuiPushAdapter()), new PushHandler() {
            @Override
            public void onPushTokenReceived(PushConstants.PushType pushType, String data) {
            }

            @Override
            public void onPushTokenStatus(PushConstants.PushType pushType, String data, boolean notified) {
                received.set(pushType.getPushName() + ":" + data);
                shown.add(data);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        PushManager2.getInstance(RuntimeEnvironment.getApplication()).unregisterChannels();
        resetManager();
    }

    /** The singleton keeps the first application (maybe another test's); each test gets a fresh one. */
    private static void resetManager() throws Exception {
        java.lang.reflect.Field instance = PushManager2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void await(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 1500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
    }

    private static Intent getui(int action) {
        return new Intent("com.igexin.sdk.action").putExtra("action", action);
    }

    @Test
    public void newGetuiTokenIsSavedAndReported() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        register(context);
        new GetuiPushReceiver().onReceive(context, getui(10002).putExtra("clientid", "cid-1"));
        assertEquals("cid-1", PushTokenStore.getToken(context, PushConstants.PushType.GETUI));
        await(reported);
        assertNotNull(reported.get());
        assertEquals(1, reported.get().size());
        assertEquals("GETUI-cid-1", reported.get().get(0).toString());
    }

    @Test
    public void getuiPayloadReachesPushHandler() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        register(context);
        new GetuiPushReceiver().onReceive(context,
                getui(10001).putExtra("payload", "{\"msgid\":\"m1\",\"title\":\"hi\"}".getBytes("UTF-8")));
        await(received);
        assertTrue(received.get(), received.get().startsWith("GETUI:{\"msgid\":\"m1\""));
    }

    /** A message that comes twice, the second before the first is handled, is shown once. */
    @Test
    public void sameMessageDeliveredTwiceReachesPushHandlerOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        register(context);
        // The push thread is still busy when the message arrives twice in quick succession.
        CountDownLatch busy = new CountDownLatch(1);
        PushExecutor.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        byte[] payload = "{\"msgid\":\"m2\",\"title\":\"sale\"}".getBytes("UTF-8");
        new GetuiPushReceiver().onReceive(context, getui(10001).putExtra("payload", payload));
        new GetuiPushReceiver().onReceive(context, getui(10001).putExtra("payload", payload));
        busy.countDown();
        CountDownLatch done = new CountDownLatch(1);
        PushExecutor.execute(done::countDown);
        assertTrue(done.await(40, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown.size());
    }
}

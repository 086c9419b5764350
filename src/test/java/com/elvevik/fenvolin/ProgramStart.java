package com.elvevik.fenvolin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import stubserver.StubServer;

/**
 * Starts the program as the host does: the manifest's application, then the launcher activity,
 * then the screen it routes to; waits until its first tab shows its rows and prints that screen's
 * activity and the texts it shows. The stand-in server answers on the gateway host the app reads
 * (string vap_http) from the data that ships in stubs/startdata (copied to a fresh folder: the server
 * keeps what is asked there).
 * Run: mvn -B test -Dtest=ProgramStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class ProgramStart {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    /** Starts the stand-in server on the port of the given host with a copy of stubs/startdata. */
    static StubServer startServer(File folder, String host) throws Exception {
        Path from = new File("stubs/startdata").toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = folder.toPath().resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(f, to);
                }
            }
        }
        return StubServer.start(folder, Uri.parse(host).getPort());
    }

    @org.junit.After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** The program's start hooks the Instrumentation; Robolectric tears down through its own. */
    @org.junit.After
    public void restoreInstrumentation() {
        org.robolectric.util.ReflectionHelpers.setField(
                com.jalnelix.optimize.launch.reflect.ActivityThreadHook.getActivityThread(), "mInstrumentation",
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation());
        // A process starts with the staged init not run; the next test's application starts anew.
        for (String stage : new String[]{"coreInitialized", "highInitialized", "lowInitialized", "asyncInitialized"}) {
            org.robolectric.util.ReflectionHelpers.setStaticField(com.jalnelix.optimize.launch.InitializeOptimizer.class, stage, false);
        }
        // The program's crash handler ends the process on any uncaught exception: hand back the one it replaced.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (handler instanceof com.elvevik.fenvolin.business.diagnostics.CrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(
                    org.robolectric.util.ReflectionHelpers.<Thread.UncaughtExceptionHandler>getField(handler, "defaultHandler"));
        }
    }


    @Test
    public void start() throws Exception {
        server = startServer(tmp.newFolder(), RuntimeEnvironment.getApplication().getString(R.string.vap_http));
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = start(launch);
        System.out.println("Launcher: " + launcher.getClass().getName());
        shadowOf(Looper.getMainLooper()).idleFor(2500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity screen = start(next);
        shadowOf(Looper.getMainLooper()).idle();
        final View decor = screen.getWindow().getDecorView();
        // The index tab's cover is taller than the list: its rows come below it, as a user swipes up to them.
        if (!ProgramServer.idleUntil(() -> showsRows(decor) || swipeUp(shownList(decor)))) {
            throw new AssertionError("the first tab shows no rows");
        }
        System.out.println("Screen: " + screen.getClass().getName() + " (" + next.getDataString() + ")");
        printTexts(screen.getWindow().getDecorView());
    }

    private static Activity start(Intent intent) throws Exception {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() runs create to resume; the first window focus is what a device gives next.
        return Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true).get();
    }

    /** The list on screen (the shown tab's), or null. */
    static RecyclerView shownList(View view) {
        if (view instanceof RecyclerView && view.getGlobalVisibleRect(new Rect())) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = shownList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Whether the list on screen shows one of its rows (an item, not a header or footer). */
    static boolean showsRows(View decor) {
        RecyclerView list = shownList(decor);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof ItemListAdapter.ItemHolder
                    && list.getChildAt(i).getGlobalVisibleRect(new Rect())) {
                return true;
            }
        }
        return false;
    }

    /** A user's slow swipe up over the list, by half its height; false, as the list shows no row yet. */
    static boolean swipeUp(View list) {
        if (list != null) {
            float x = list.getWidth() / 2f, y = list.getHeight() * 0.8f, step = list.getHeight() * 0.1f;
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 5; i++) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x, y - step * i, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, y - step * 5, 0));
        }
        return false;
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  text: " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

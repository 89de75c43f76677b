package com.ixvebex.pc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvebex.pc.activity.LoginActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Base of the job tests: the backend stand-in on the base-URL setting's port, a fresh app, and the
 * few steps every job needs (wait for a reply, follow a started screen, log in, read a toast).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
// One sandbox for every test: the launcher draws PNGs, and the native library loads once per JVM.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    private static final Duration FRAME = Duration.ofMillis(16);
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // The app's singletons outlive a test's Application in the shared sandbox: drop them.
        clearStatic("app.util.PrefStore", "instances");
        clearStatic("com.blankj.utilcode.util.SPUtils", "SP_UTILS_MAP");
        nullStatic("org.greenrobot.eventbus.EventBus", "defaultInstance"); // earlier tests' screens stay registered
        clearStatic("androidx.core.content.FileProvider", "sCache");               // roots of an earlier test's folders
        nullStatic("http.HttpClient", "client");                           // no pooled connection to a stopped stand-in
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    private static void nullStatic(String cls, String field) throws Exception {
        Field f = Class.forName(cls).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    private static void clearStatic(String cls, String field) throws Exception {
        Field f = Class.forName(cls).getDeclaredField(field);
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive on it), at most 20 s. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME); // replies, posts and layout frames run
            if (System.nanoTime() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the app is quiet: no request of the HTTP client in flight or queued,
     * and nothing due on the main looper (replies often start the next request).
     */
    public static void settle() {
        long end = System.nanoTime() + 20_000_000_000L;
        for (int quiet = 0; quiet < 3; ) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            quiet = httpBusy() || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
            if (System.nanoTime() > end) fail("the app never settled");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean httpBusy() {
        try {
            Field f = Class.forName("http.HttpClient").getDeclaredField("client");
            f.setAccessible(true);
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) f.get(null);
            return client != null && client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets pending replies and posted work run for a while. */
    public static void idleFor(long millis) {
        long end = System.nanoTime() + millis * 1_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started, waiting for it. */
    public static Intent nextStarted() {
        final Intent[] next = new Intent[1];
        idleUntil("a started activity", () ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates, starts and resumes the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Logs in on the login screen with account and password; returns the intent it starts. */
    public static Intent loginAs(String user, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_username_et, user);
        type(login, R.id.login_password_et, password);
        ((CheckBox) login.findViewById(R.id.login_agreement_cb)).setChecked(true);
        login.findViewById(R.id.login_login_btn).performClick();
        return nextStarted();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        settle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        touch(v);
    }

    /** Taps a view as a user can: it must be shown, laid out with a size, and show a word or an image. */
    public static void touch(View v) {
        String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
        assertTrue(name + " is not shown", v.isShown());
        assertTrue(name + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
        assertTrue(name + " shows no word or image", showsSomething(v));
        v.performClick();
        settle();
    }

    private static boolean showsSomething(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v.getBackground() != null) return true;
        if (v instanceof TextView && (((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null)) return true;
        if (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (showsSomething(g.getChildAt(i))) return true;
        }
        return false;
    }

    /** Text of the latest toast (ToastUtils shows its text in a custom view). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        String plain = ShadowToast.getTextOfLatestToast();
        if (plain != null && !plain.isEmpty()) return plain;
        return t.getView() == null ? null : allText(t.getView());
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** All visible texts under a view, one per line. */
    public static String allText(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString().trim();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}

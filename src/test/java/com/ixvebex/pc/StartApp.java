package com.ixvebex.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixvebex.pc.activity.LoginActivity;
import com.ixvebex.pc.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): the backend stand-in on this machine, the App that Robolectric makes
 * from the manifest, SplashActivity launched and the main looper run. Each screen reached is
 * printed (class and visible texts) and saved as target/screens/NN-Class.png. On a first launch
 * the agreement dialog shows over the splash; the launcher agrees, as a first-time user does, and
 * follows the screens the app starts until it waits for input. On the login screen it logs in as
 * the seed account demo (stubs/server/README.md), as a user types it, and goes on to the main screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    private int shot;

    @Test
    public void start() throws Exception {
        Activity splash = open(SplashActivity.class);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        assertTrue("no agreement dialog on a first launch", capture(splash).contains("用户协议"));
        dialogs.get(dialogs.size() - 1).findViewById(R.id.tv_dialog_user_agreement_ok).performClick();
        List<String> reached = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || (next = waitStarted()) != null) {
            Activity screen = open(next);
            idleFor(500);
            reached.add(screen.getClass().getName());
            capture(screen);
            if (screen instanceof LoginActivity) {
                type(screen, R.id.login_username_et, "demo");
                type(screen, R.id.login_password_et, "demo123");
                click(screen, R.id.login_agreement_cb);
                click(screen, R.id.login_login_btn);
            }
        }
        assertEquals(LoginActivity.class.getName(), reached.get(0));
    }

    private static Intent waitStarted() {
        for (int i = 0; i < 20; i++) {
            idleFor(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    /** Prints the screen's class and texts (with its dialogs) and writes its PNG. */
    private String capture(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        StringBuilder texts = new StringBuilder(allText(root));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing() || d.getOwnerActivity() != null && d.getOwnerActivity() != activity) continue;
            View dv = d.getWindow().getDecorView();
            canvas.save();
            canvas.translate((bitmap.getWidth() - dv.getWidth()) / 2f, (bitmap.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
            texts.append("\n[dialog]\n").append(allText(dv));
        }
        File png = new File("target/screens", String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getName() + " -> " + png + "\n" + texts);
        return texts.toString();
    }
}

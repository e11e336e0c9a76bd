package com.dralenix.zxg.xhsy;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.ContentServer;

/**
 * The start: Robolectric hosts the app. It starts the content server stand-in with its sample data,
 * points the app at it (system property api.host), launches the manifest's launcher activity, lets
 * the splash pass to the next screen, logs in there through the login screen when -Dphone and
 * -Dpassword are given, saves a PNG of the screen to target/start.png and prints the texts that show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class Start {

    @Test
    public void start() throws Exception {
        ContentServer server = ContentServer.start(new File("stubs/server/data.json"), new File("stubs/server/media"), 0);
        // Must be set before any activity is launched, so the app builds its requests against this
        // server.
        System.setProperty("api.host", server.url());
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so that no permission request holds up the splash or the main screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = launch(launch).get();
        // Four seconds of main-looper time carries the splash past its 3.5 s wait.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        // Robolectric does not start the next activity itself; it is built from the intent the
        // splash recorded.
        ActivityController<? extends Activity> main = launch(shadowOf(splash).getNextStartedActivity());
        Activity screen = main.get();
        settle();
        if (System.getProperty("phone") != null) {
            // Logged out, a tap on a card opens the login screen, which returns to the main screen.
            screen.findViewById(R.id.card_1).performClick();
            // Same as with the splash: the login screen is built from the intent the card tap
            // recorded.
            Activity login = launch(shadowOf(screen).getNextStartedActivity()).get();
            ((EditText) login.findViewById(R.id.et_phone)).setText(System.getProperty("phone"));
            ((EditText) login.findViewById(R.id.et_password)).setText(System.getProperty("password"));
            login.findViewById(R.id.btn_login).performClick();
            settle();
            // The login screen's intent goes to the main screen already running, so the screen
            // drawn below stays the one built above.
            main.newIntent(shadowOf(login).getNextStartedActivity());
            settle();
        }
        // The qualifiers give a 1920 by 1080 dp landscape screen at mdpi, where 1 dp is 1 px, so
        // the bitmap is about 1920 by 1080 px; NATIVE graphics mode makes draw produce real
        // pixels.
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(screen.getClass().getSimpleName() + " (target/start.png):");
        printTexts(root);
        server.stop();
    }

    /**
     * The intent must name its component; one that gives none makes getComponent() return null and
     * this throw.
     */
    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Lets the app's network calls and the main looper's work of the next five seconds run. */
    private static void settle() throws InterruptedException {
        // 50 rounds of 100 ms make 5 s: each real sleep lets the network threads finish, each idle
        // runs the main-looper work posted in that window.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with everything under it.
        if (!view.isShown()) {
            return;
        }
        // Blank texts are left out; the others print trimmed and indented.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

package com.dralenix.zxg.xhsy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;

import com.dralenix.zxg.commonlibrary.utils.FastClickUtils;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.constant.Constants;
import com.dralenix.zxg.xhsy.glide.GlideApp;
import com.dralenix.zxg.xhsy.ui.LoginActivity;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;

import stubs.server.ContentServer;

/**
 * Runs the app under Robolectric against the content server stand-in (started once, with the sample
 * data), as the app joins its parts: from the manifest's launcher, logged in through LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public abstract class AppTestBase {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";
    protected static ContentServer server;

    protected Application app;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            // Port 0 lets the server take a free port. Its url is only known after the start, so
            // it is handed to the app through the "api.host" property.
            server = ContentServer.start(new File("stubs/server/data.json"), new File("stubs/server/media"), 0);
            System.setProperty("api.host", server.url());
        }
        // Process-wide state that a real start would begin without.
        BaseApplication.mSessionId = "";
        Constants.menuKey = "";
        // A new process starts with no subscribers: the activities of earlier tests leave the bus.
        Field subscriptions = EventBus.class.getDeclaredField("mSubscriptions");
        subscriptions.setAccessible(true);
        ((List<?>) subscriptions.get(EventBus.getDefault())).clear();
        // ButterKnife's click debounce stays off when a test ends before its re-enable has run.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The field is static, so the target object is null.
        debounce.setBoolean(null, true);
        // The 1 s guard against repeated taps on page 2 counts from the last test's tap.
        Field lastClick = FastClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        app = RuntimeEnvironment.getApplication();
        // A new process starts with Glide's requests running: an earlier test's MainActivity paused them as it ended.
        GlideApp.with(app).resumeRequests();
        // Granted in every test because Robolectric gives each test a new Application.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Lets time pass on the main looper, and background work (the network) finish, until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // This allows at most 200 rounds, each of 20 ms real sleep and 50 ms of looper time: about
        // 4 s of wall clock and 10 s of app time. The real sleep lets network threads run, which
        // looper time alone does not advance.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        // Checked once more, so a condition that turns true in the last round still passes.
        assertTrue("timed out", condition.call());
    }

    /** Lets the given time pass on the main looper. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** The activity that the given one started last, created and resumed. */
    protected static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so a second call sees the one
        // started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + " but got " + intent,
                intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The intent with which one started an activity of the given type (others it started meanwhile are skipped). */
    protected static Intent started(Activity from, Class<? extends Activity> type) throws Exception {
        waitUntil(() -> {
            Intent intent;
            // Peek first, then drop only intents of other types. The wanted one stays queued for
            // the get below, and the dropping repeats on every round of the wait.
            while ((intent = shadowOf(from).peekNextStartedActivity()) != null
                    && !type.getName().equals(intent.getComponent().getClassName())) {
                shadowOf(from).getNextStartedActivity();
            }
            return intent != null;
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** The activity of the given type that one started, created and resumed. */
    protected static <T extends Activity> ActivityController<T> opened(Activity from, Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, started(from, type)).setup();
    }

    /** The view of the main screen's page of the given type (pages 1 to 3), reached with the next-page arrow. */
    protected static View page(MainActivity main, Class<? extends Fragment> type) {
        ViewPager2 pager = main.findViewById(R.id.mainVp2);
        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, which here is
        // the page position.
        while (!type.isInstance(main.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem()))) {
            main.findViewById(R.id.iv_home_next_arrow).performClick();
            // A second of looper time lets the page change settle before the tag is read again.
            idleFor(1000);
        }
        return main.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem()).getView();
    }

    /** Whether a shown view of the activity has the given text. */
    protected static boolean shows(Activity activity, int textId) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the string, ignoring case. isShown then
        // excludes views with a hidden ancestor.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(textId), View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                return true;
            }
        }
        return false;
    }

    /** Creates and starts the service of the given type with the last intent the app started it with. */
    protected <T extends Service> ServiceController<T> startedService(Class<T> type) {
        Intent intent = null;
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            // The loop keeps overwriting, so the last matching start wins.
            if (type.getName().equals(started.getComponent().getClassName())) intent = started;
        }
        assertTrue("not started: " + type.getSimpleName(), intent != null);
        // Flags 0 and start id 1, as for a first start.
        return Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    /** Starts the app from the manifest's launcher and lets the splash pass to the main screen. */
    protected ActivityController<MainActivity> startApp() throws Exception {
        // The launcher activity comes from the manifest, so a renamed splash needs no change here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Four seconds of looper time, for the splash to start the main screen.
        idleFor(4000);
        return next(splash, MainActivity.class);
    }

    /** Logs in through the login screen, as a user does, and waits for the session. */
    protected LoginActivity login(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // Returns without waiting for the answer, so callers that need the session wait on
        // PhoneUtil.isLogin.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Logs in with the sample user and starts the app. */
    protected ActivityController<MainActivity> startLoggedIn() throws Exception {
        login(PHONE, PASSWORD);
        // The session must exist before the main screen starts, or it starts logged out.
        waitUntil(PhoneUtil::isLogin);
        return startApp();
    }

    /** Thrown in place of ending the JVM. */
    private static class ExitCalled extends Error {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    /**
     * Runs the action and returns the status the app passed to System.exit, or -1 if it did not
     * exit. The exit is stopped by a SecurityManager (Java 17 allows one without a flag), which
     * throws an Error there, so nothing that follows System.exit in the app runs, as on a device.
     */
    protected static int exitStatusOf(Runnable action) {
        // Both checkPermission overrides allow everything, so that only exit is stopped and
        // setting the manager back to null in finally is permitted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                // An Error rather than an Exception, so the app's catch (Exception) blocks let it
                // through to the catch below.
                throw new ExitCalled(status);
            }
        });
        try {
            action.run();
        } catch (ExitCalled e) {
            return e.status;
        } finally {
            // Removed in finally, so an action that throws leaves no manager installed for later
            // tests.
            System.setSecurityManager(null);
        }
        // Reached only when the action returned without calling exit.
        return -1;
    }
}

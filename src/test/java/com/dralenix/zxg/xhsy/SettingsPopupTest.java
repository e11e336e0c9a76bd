/*
 * Exercises each row of the settings popup that the main screen's gear opens: the version label,
 * the statistics QR code, reset, the system's app-details screen, exit, and the personal row's
 * login and network states. openPopup finds the popup through Robolectric's shadow application, so
 * each test reads the latest popup instead of keeping a reference. Reset and exit run through
 * exitStatusOf from AppTestBase, which returns the status the app exits with. The checks after
 * that call show what the app had already done before it exited.
 */
package com.dralenix.zxg.xhsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.constant.Constants;
import com.dralenix.zxg.xhsy.ui.LoginActivity;
import com.dralenix.zxg.xhsy.ui.QrCodeActivity;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppTask;

/** Job 15: the settings popup that the gear (iv_set) opens. */
public class SettingsPopupTest extends AppTestBase {

    /** Taps the gear and returns the popup's view. */
    private View openPopup(MainActivity main) {
        // Lets the main screen finish starting before the gear is tapped.
        idleFor(1000);
        main.findViewById(R.id.iv_set).performClick();
        // The gear shows a new PopupWindow, and the shadow application returns the latest one.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static String personalLabel(View popup) {
        return ((TextView) popup.findViewById(R.id.tv_personal)).getText().toString();
    }


    @Test
    public void gearPopupShowsVersion() throws Exception {
        View popup = openPopup(startApp().get());
        assertEquals("V 1.0.0", ((TextView) popup.findViewById(R.id.tv_app_version)).getText().toString());
    }

    @Test
    public void statisticsOpensQrCodeOfItsUrl() throws Exception {
        MainActivity main = startApp().get();
        // Tapping the row dismisses the popup before the QR screen opens.
        openPopup(main).findViewById(R.id.ll_statistics).performClick();
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());

        QrCodeActivity qr = next(main, QrCodeActivity.class).get();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_statistics_qrCode)).getDrawable()).getBitmap();
        // One ARGB int per pixel, with the width as the row stride, so ZXing can read the bitmap.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        assertEquals("https://www.portal.example/devicedeed/login.html", new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());

        // Tapping the title bar ends the QR screen.
        qr.findViewById(R.id.ll_top_qr_title).performClick();
        assertTrue(qr.isFinishing());
        // On a device the tap ends in finish() (here the back handling finishes without it), and the
        // closing transition still draws the screen: what it shows must not be recycled.
        qr.finish();
        // After finish, the image view holds either no drawable or a bitmap that has not been
        // recycled.
        Drawable shown = ((ImageView) qr.findViewById(R.id.iv_statistics_qrCode)).getDrawable();
        assertTrue(shown == null || !((BitmapDrawable) shown).getBitmap().isRecycled());
    }

    @Test
    public void resetClearsCachesAndSessionAndEndsApp() throws Exception {
        MainActivity main = startLoggedIn().get();
        File video = new File(Constants.VIDEO_DIR, "v.mp4");
        File glideCache = new File(Constants.IMG_DIR, "x.0");
        // createNewFile returns false when the file is left over from an earlier run; either way
        // the file must exist.
        for (File file : new File[] { video, glideCache }) {
            file.getParentFile().mkdirs();
            assertTrue(file.createNewFile() || file.exists());
        }
        for (int i = 0; i < 300; i++) { // a cache of many videos takes a while to delete
            new File(Constants.VIDEO_DIR, i + ".mp4").createNewFile();
        }
        // A WebView cookie for the server, so the test can show that reset clears WebView data.
        CookieManager.getInstance().setCookie(server.url(), "seen=1");
        // Gives the activity manager one fake app task so the test can see whether reset finishes
        // and removes it.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));

        // Reset must end the app with status 0.
        assertEquals(0, exitStatusOf(openPopup(main).findViewById(R.id.ll_reset)::performClick));
        assertFalse(PhoneUtil.isLogin());
        assertEquals("", BaseApplication.mSessionId);
        assertTrue(shadowOf(task).isFinishedAndRemoved());
        // Nothing runs after the exit: the files and the WebView's data are gone by then.
        assertEquals(0, new File(Constants.VIDEO_DIR).list().length);
        assertFalse(glideCache.exists());
        // getCookie returns null once no cookie is left for the URL.
        assertNull(CookieManager.getInstance().getCookie(server.url()));
    }

    /** The app opens the details of package com.dralenix.zxg.xxz, as coded (the code's package is ...xhsy). */
    @Test
    public void appInfoOpensSystemAppDetails() throws Exception {
        MainActivity main = startApp().get();
        openPopup(main).findViewById(R.id.ll_app_info).performClick();
        // The row starts the system's application-details screen with a package: URI.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:com.dralenix.zxg.xxz", intent.getDataString());
    }

    @Test
    public void exitGoesHomeAndEndsApp() throws Exception {
        MainActivity main = startApp().get();
        // Exit ends the app with status 0 after it has started the home screen and finished the
        // activity.
        assertEquals(0, exitStatusOf(openPopup(main).findViewById(R.id.ll_exit)::performClick));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
    }

    @Test
    public void personalRowLogsInAndTellsLoginOrNetworkState() throws Exception {
        ActivityController<MainActivity> controller = startApp();
        MainActivity main = controller.get();
        View popup = openPopup(main);
        // Logged out with a network, the row offers a login.
        assertEquals("登录", personalLabel(popup));

        popup.findViewById(R.id.ll_personal).performClick();
        LoginActivity login = next(main, LoginActivity.class).get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        // Hands the login screen's follow-up intent back to the main screen, as in the login test.
        controller.newIntent(shadowOf(login).getNextStartedActivity());
        assertEquals("已登录", personalLabel(openPopup(main)));
        assertFalse(popup.findViewById(R.id.ll_personal).isClickable());
        // Dismissing this popup means the next openPopup checks a popup shown anew.
        shadowOf(app).getLatestPopupWindow().dismiss();

        // With no active network, the row shows the network prompt even though the user is logged
        // in, so the network check takes precedence.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("请检查网络", personalLabel(openPopup(main)));
    }
}

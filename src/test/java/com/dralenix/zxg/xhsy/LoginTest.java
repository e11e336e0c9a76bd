package com.dralenix.zxg.xhsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.dao.UserSp;
import com.dralenix.zxg.xhsy.entity.HomeTemplateContentEntity;
import com.dralenix.zxg.xhsy.ui.LoginActivity;
import com.dralenix.zxg.xhsy.ui.SecondLevelActivity;
import com.dralenix.zxg.xhsy.ui.fragment.xinhuashe.HomepageOneFragment;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 14: login from a page card, the session, and the server ending it. */
public class LoginTest extends AppTestBase {

    /** What page 1's banner shows first: a server file or the app's own default. */
    private static String bannerSource(MainActivity main) {
        // page() returns page 1's fragment view, which holds the banner.
        Banner banner = page(main, HomepageOneFragment.class).findViewById(R.id.main_banner);
        // The cast requires the first data item to be a homepage file entry; any other type throws
        // ClassCastException and fails the calling test.
        return ((HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO)
                banner.getAdapter().getRealData(0)).getFilePath();
    }

    /** The text of the QR code that an image view shows. */
    private static String qrCodeText(ImageView view) throws Exception {
        // The cast expects a BitmapDrawable; callers wait for a non-null drawable first, so this
        // does not read an empty view.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // One ARGB int per pixel, so a 200×200 code needs 40000 entries.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Passing the width as the stride copies the rows back to back, which is the layout
        // RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // decode throws if it finds no QR code, which fails the test rather than returning null.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** The login screen also shows the screen's registration address as a QR code. */
    @Test
    public void cardTapWhenLoggedOutLogsInAndLoadsServerPages() throws Exception {
        // The controller is kept so the login screen's follow-up intent can later reach this same
        // MainActivity.
        ActivityController<MainActivity> controller = startApp();
        MainActivity main = controller.get();
        assertTrue(bannerSource(main).startsWith("android.resource://"));

        // Logged out, the card opens the login screen instead of its module.
        page(main, HomepageOneFragment.class).findViewById(R.id.card_1).performClick();
        LoginActivity login = next(main, LoginActivity.class).get();
        ImageView qrCode = login.findViewById(R.id.iv_register_qrCode);
        // The QR image is set asynchronously, so it is awaited before decoding.
        waitUntil(() -> qrCode.getDrawable() != null);
        assertEquals(server.url() + "media/page.html", qrCodeText(qrCode));
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // The request is asynchronous, and the screen finishes only after a successful login.
        waitUntil(login::isFinishing);

        assertTrue(PhoneUtil.isLogin());
        // The in-memory session id and the one stored with the user info must match.
        assertEquals(BaseApplication.mSessionId, UserSp.getUserInfo().getSessionId());
        // Delivers the intent that the login screen started to the existing MainActivity as a new
        // intent; the wait below shows that server pages follow.
        controller.newIntent(shadowOf(login).getNextStartedActivity());
        waitUntil(() -> bannerSource(main).startsWith(server.url()));
        // This title comes from the server's template, not from the bundled default.
        assertEquals("理论学习", ((TextView) page(main, HomepageOneFragment.class).findViewById(R.id.tv_card_1_title)).getText().toString());
    }

    /** The presenter hands the screen no server message: a refused login shows its own text. */
    @Test
    public void wrongPasswordShowsLoginFailure() throws Exception {
        // 654321 is not PASSWORD, so the server refuses the login.
        LoginActivity login = login(PHONE, "654321");
        // The refusal arrives asynchronously, so the toast is polled instead of read at once.
        waitUntil(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(PhoneUtil.isLogin());
    }

    @Test
    public void emptyFieldsAreRefused() throws Exception {
        LoginActivity login = login(PHONE, "");
        // An empty field is caught before any request, so the toast is already there.
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        // Gives any request started by mistake time to complete before confirming that nothing
        // changed.
        idleFor(1000);
        assertFalse(login.isFinishing());
        assertFalse(PhoneUtil.isLogin());
    }

    /** The server forgets the session; the next call (a card's column list) answers code 99. */
    @Test
    public void code99EndsSessionAndPagesFallBackToDefault() throws Exception {
        MainActivity main = startLoggedIn().get();
        waitUntil(() -> bannerSource(main).startsWith(server.url()));

        // The app's session id is now unknown to the server, so its next call gets code 99.
        server.clearSessions();
        page(main, HomepageOneFragment.class).findViewById(R.id.card_1).performClick();
        // Logged in, the card opens the column screen, and that screen's column-list request is
        // the call that meets code 99.
        next(main, SecondLevelActivity.class);
        waitUntil(() -> bannerSource(main).startsWith("android.resource://"));
        assertFalse(PhoneUtil.isLogin());
        // After logout the session id is the empty string, not null.
        assertEquals("", BaseApplication.mSessionId);
    }
}

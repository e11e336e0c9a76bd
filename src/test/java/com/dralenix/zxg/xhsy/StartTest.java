package com.dralenix.zxg.xhsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.dralenix.zxg.xhsy.dao.DeviceInfoSp;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class StartTest extends AppTestBase {

    /** Job 1: the splash saves the device info and opens the main screen on its first page. */
    @Test
    public void splashSavesDeviceInfoAndOpensMainScreen() throws Exception {
        // startApp comes from AppTestBase; afterwards the splash must have saved a non-empty
        // device serial.
        MainActivity main = startApp().get();
        assertTrue(DeviceInfoSp.getDeviceSerial().length() > 0);
        assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) main.findViewById(R.id.mainVp2)).getCurrentItem());
    }

    /** Job 1, a later start: the splash finds the device info saved, keeps it, and opens the main screen after 3.5 s. */
    @Test
    public void splashFindsSavedDeviceInfoAndOpensMainScreenAfterItsWait() throws Exception {
        DeviceInfoSp.setDeviceSerial("SN-SAVED");
        // The launcher activity is looked up from the manifest, so the test never names the splash
        // class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // 3.4 s in, just short of the 3.5 s wait, nothing may have been started yet.
        idleFor(3400);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // By 3.6 s the main screen must have been started and the splash finished.
        idleFor(200);
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        // A serial saved before the start is kept, not replaced.
        assertEquals("SN-SAVED", DeviceInfoSp.getDeviceSerial());
    }

    /** Job 1, a later start without the storage grant: the main screen asks for it, and on the grant loads its data. */
    @Test
    public void mainScreenLoadsItsDataOnceStorageIsGranted() throws Exception {
        DeviceInfoSp.setDeviceSerial("SN-SAVED");
        login(PHONE, PASSWORD);
        waitUntil(PhoneUtil::isLogin);
        // Denied after the login, so the main screen itself has to ask for storage.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startApp().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The main screen must ask with request code 1003; the grant is delivered back with it.
        assertEquals(1003, request.requestCode);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Robolectric only records the request, so the test delivers the answer itself: one
        // GRANTED per requested permission, in the same order.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });
        TextView weather = main.findViewById(R.id.tv_weather);
        // The weather text fills only after the data has loaded.
        waitUntil(() -> weather.length() > 0);
    }
}

package com.dralenix.zxg.xhsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralenix.zxg.xhsy.dao.DeviceInfoSp;

import org.junit.Test;

public class StartTest extends AppTestBase {

    /** Job 1: the splash saves the device info and opens the main screen on its first page. */
    @Test
    public void splashSavesDeviceInfoAndOpensMainScreen() throws Exception {
        MainActivity main = startApp().get();
        assertTrue(DeviceInfoSp.getDeviceSerial().length() > 0);
        assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) main.findViewById(R.id.mainVp2)).getCurrentItem());
    }
}

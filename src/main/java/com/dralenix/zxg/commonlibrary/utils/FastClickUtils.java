/*
 * Debounces clicks app-wide through one static timestamp that every caller shares.
 */
package com.dralenix.zxg.commonlibrary.utils;

public class FastClickUtils {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 距上次有效点击不足 1 秒时返回 true，这次点击应被忽略
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        // Only accepted clicks move the window: clicks at 0, 900 and 1000 ms give false, true,
        // false.
        lastClickTime = now;
        return false;
    }
}

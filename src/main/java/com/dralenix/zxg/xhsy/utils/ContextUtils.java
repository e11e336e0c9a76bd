/*
 * Converts dp to whole pixels by passing straight to PhoneUtil.dp2px.
 */
package com.dralenix.zxg.xhsy.utils;

import android.content.Context;

public class ContextUtils {

    public static int dip2px(Context context, float dp) {
        return PhoneUtil.dp2px(context, dp);
    }
}

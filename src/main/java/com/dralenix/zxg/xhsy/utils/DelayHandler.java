/*
 * A Handler subclass that holds MainActivity only through a weak reference and adds no message
 * handling.
 */
package com.dralenix.zxg.xhsy.utils;

import android.os.Handler;

import com.dralenix.zxg.xhsy.MainActivity;

import java.lang.ref.WeakReference;

public class DelayHandler extends Handler {
    // 弱引用持有Activity，避免内存泄漏
    private WeakReference<MainActivity> reference;

    public DelayHandler(MainActivity activity) {
        reference = new WeakReference<>(activity);
    }
}

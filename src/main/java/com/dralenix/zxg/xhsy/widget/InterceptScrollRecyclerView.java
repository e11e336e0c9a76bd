/*
 * Auto-scrolls horizontally. After startSmoothScroll, a handler scrolls smoothly by 290 passed
 * through ContextUtils.dip2px every 3000 ms, until stopSmoothScroll removes the pending message.
 * Each handled message schedules the next one. MyHandler reaches the view only through a weak
 * reference, so a queued message does not keep the view reachable.
 */
package com.dralenix.zxg.xhsy.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dralenix.zxg.xhsy.utils.ContextUtils;

import java.lang.ref.WeakReference;

/**
 * description: 头部view可以水平自动滑动的RecyclerView
 * project name：zxs
 */

public class InterceptScrollRecyclerView extends RecyclerView {

    private Context context;

    private MyHandler myHandler;

    public InterceptScrollRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public InterceptScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        myHandler = new MyHandler(this);
    }


    /**
     * Pending messages are removed first, so repeated calls restart one loop rather than stacking
     * several. The first scroll comes 3 s after the call.
     */
    public void startSmoothScroll() {
        if (myHandler != null) {
            myHandler.removeMessages(1);
            myHandler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    /**
     * Stops the loop by dropping the queued message; a scroll already started still finishes.
     */
    public void stopSmoothScroll() {
        if (myHandler != null) {
            myHandler.removeMessages(1);
        }
    }

    private static final class MyHandler extends Handler {
        private WeakReference<InterceptScrollRecyclerView> reference;

        private MyHandler(InterceptScrollRecyclerView interceptScrollRecyclerView) {
            reference = new WeakReference<>(interceptScrollRecyclerView);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    // If the view has been collected, the loop ends here without rescheduling.
                    InterceptScrollRecyclerView interceptScrollRecyclerView = reference.get();
                    if (interceptScrollRecyclerView == null) {
                        break;
                    }
                    interceptScrollRecyclerView.smoothScrollBy(ContextUtils.dip2px(interceptScrollRecyclerView.getContext(), 290), 0);
                    // Rescheduling after each scroll keeps the 3000 ms cycle going.
                    sendEmptyMessageDelayed(1, 3000);
                    break;
                default:
                    break;
            }
        }
    }
}

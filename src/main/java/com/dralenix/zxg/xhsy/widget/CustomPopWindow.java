/*
 * Set up through PopupWindowBuilder: its setters write into one private instance, and create
 * builds the PopupWindow from the content view, so setView must come before create. showAtLocation
 * dims the host activity window when dimming is on. The dismiss listener added in build puts alpha
 * back to 1, whichever way the window closes.
 */
package com.dralenix.zxg.xhsy.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow made by its builder; while shown it can dim the activity behind it, and a touch
 * outside closes it.
 */
public class CustomPopWindow {

    /**
     * Only an Activity context can be dimmed; any other context skips the alpha change.
     */
    private Context mContext;
    private View mContentView;
    private boolean mIsBackgroundDark;
    /**
     * Window alpha used while shown. It stays 0, which is fully transparent, when dimming is
     * enabled but setBgDarkAlpha is never called.
     */
    private float mBackgroundDarkValue;
    private PopupWindow mPopupWindow;

    private CustomPopWindow(Context context) {
        this.mContext = context;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The dim is applied before showing; only the dismiss listener undoes it.
        if (mIsBackgroundDark) {
            setWindowAlpha(mBackgroundDarkValue);
        }
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private void setWindowAlpha(float alpha) {
        if (mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    private void build() {
        // Measured now, so the caller can place the window by its size before the first show.
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Focusable true lets the window take key events, such as back, as well as touches.
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is needed for outside touches to dismiss the window on older platforms;
        // transparent keeps the content's own look.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mIsBackgroundDark) {
                    setWindowAlpha(1f);
                }
            }
        });
    }

    /**
     * The setters return the builder for chaining. The values are read only when create runs build
     * and when the window is shown or dismissed.
     */
    public static class PopupWindowBuilder {
        private CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.mIsBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            mCustomPopWindow.mBackgroundDarkValue = alpha;
            return this;
        }

        public CustomPopWindow create() {
            mCustomPopWindow.build();
            return mCustomPopWindow;
        }
    }
}

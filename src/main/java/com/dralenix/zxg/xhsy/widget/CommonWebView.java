/*
 * Settings and the page client are applied in the constructor, so views inflated from XML get them
 * too. The client reads the callback field on each event, so a callback can be set, replaced or
 * cleared at any time.
 */
package com.dralenix.zxg.xhsy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5 WebView of the web screens: opens links in itself and reports page start and finish.
 */
public class CommonWebView extends WebView {

    private StateChangeCallback mStateChangeCallback;

    public CommonWebView(Context context) {
        // A null attrs value is passed into the two-argument constructor, so both ways of creating
        // the view share one setup.
        this(context, null);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        // JavaScript and DOM storage are enabled for every page this view loads.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays the page out at its own viewport width and zooms
        // it out to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The base client is called first, then the optional callback is told.
                super.onPageStarted(view, url, favicon);
                // Checked at event time, so pages load the same when no callback is set.
                if (mStateChangeCallback != null) {
                    mStateChangeCallback.onPageStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mStateChangeCallback != null) {
                    mStateChangeCallback.onPageFinish();
                }
            }
        });
    }

    public void setStateChangeCallback(StateChangeCallback callback) {
        this.mStateChangeCallback = callback;
    }

    public interface StateChangeCallback {
        void onPageStart();

        void onPageFinish();
    }
}

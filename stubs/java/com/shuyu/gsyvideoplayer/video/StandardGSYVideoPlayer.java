/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer and its base players. Nothing is decoded:
 * startPlayLogic checks that the source can be opened (an http(s) URL answering 2xx, checked on a
 * background thread; an android.resource raw resource; an existing file) and then reports on the
 * main looper through the VideoAllCallBack: onPrepared and then onAutoComplete, or onPlayError.
 * One player plays at a time: starting one releases the one before.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class StandardGSYVideoPlayer extends FrameLayout {
    private static final int NORMAL = 0, PREPARING = 1, PLAYING = 2, PAUSE = 5, AUTO_COMPLETE = 6, ERROR = 7;
    private static StandardGSYVideoPlayer sCurrent;

    /** A source opens after OPEN_MILLIS and, with nothing to decode, plays to its end in PLAY_MILLIS. */
    private static final long OPEN_MILLIS = 100, PLAY_MILLIS = 1000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mTitleTextView;
    private final ImageView mBackButton, mStartButton, mFullscreenButton;
    private VideoAllCallBack mVideoAllCallBack;
    private String mUrl, mTitle;
    private int mState, mToken;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    /**
     * The controls are built in code as a title bar, a start button and a fullscreen button only;
     * the library's player has a fuller control layout with a progress bar and time labels, none
     * of which exist here.
     */
    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        LinearLayout top = new LinearLayout(context);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(mBackButton, size, size);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        top.addView(mTitleTextView, new LinearLayout.LayoutParams(0, size, 1));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, size, Gravity.TOP));
        mStartButton = new ImageView(context);
        mStartButton.setOnClickListener(v -> clickStart());
        addView(mStartButton, new LayoutParams(size, size, Gravity.CENTER));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(mFullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        setOnClickListener(v -> {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickBlank(mUrl, mTitle, this);
            }
        });
        setState(NORMAL);
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /**
     * The cacheWithPlay argument is ignored, whereas in GSYVideoPlayer it makes the player cache
     * the video while playing it.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        release();
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        return true;
    }

    public void startPlayLogic() {
        if (sCurrent != null && sCurrent != this) {
            sCurrent.release();
        }
        sCurrent = this;
        setState(PREPARING);
        final int token = ++mToken;
        final String url = mUrl;
        Runnable check = () -> {
            boolean ok = canOpen(url);
            mHandler.postDelayed(() -> onOpened(token, ok), OPEN_MILLIS);
        };
        if (url != null && url.matches("(?i)https?:.*")) {
            new Thread(check).start();
        } else {
            check.run();
        }
    }

    public void onVideoPause() {
        if (mState == PREPARING || mState == PLAYING) {
            mToken++;
            setState(PAUSE);
        }
    }

    public void release() {
        mToken++;
        setState(NORMAL);
        if (sCurrent == this) {
            sCurrent = null;
        }
    }

    public boolean isInPlayingState() {
        return mState == PREPARING || mState == PLAYING || mState == PAUSE;
    }

    /** There is no play position in the stand-in. */
    public void seekTo(long position) {
    }

    /** The setters below have no effect without a renderer. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    public void setNeedOrientationUtils(boolean needOrientationUtils) {
    }

    private void clickStart() {
        if (mState == PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
            }
        } else if (mState == PAUSE) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
            }
            // Resuming opens the source again and plays the full PLAY_MILLIS from the start,
            // whereas GSYVideoPlayer resumes from the position where it was paused.
            startPlayLogic();
        } else if (mState != PREPARING) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
            }
            startPlayLogic();
        }
    }

    private void onOpened(int token, boolean ok) {
        if (token != mToken) {
            return;
        }
        setState(ok ? PLAYING : ERROR);
        if (mVideoAllCallBack != null) {
            if (ok) {
                mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
            }
        }
        if (ok) {
            mHandler.postDelayed(() -> {
                if (token == mToken) {
                    setState(AUTO_COMPLETE);
                    if (mVideoAllCallBack != null) {
                        mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
                    }
                }
            }, PLAY_MILLIS);
        }
    }

    private boolean canOpen(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try {
                    int code = connection.getResponseCode();
                    return code >= 200 && code < 300;
                } finally {
                    connection.disconnect();
                }
            }
            if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
                Resources res = getResources();
                String name = uri.getLastPathSegment();
                int id = TextUtils.isDigitsOnly(name) ? Integer.parseInt(name) : res.getIdentifier(name, "raw", uri.getAuthority());
                return "raw".equals(res.getResourceTypeName(id));
            }
            return new File("file".equals(scheme) ? uri.getPath() : url).exists();
        } catch (Exception e) {
            return false;
        }
    }

    private void setState(int state) {
        mState = state;
        mStartButton.setImageResource(state == PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}

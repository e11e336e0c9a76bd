/*
 * Adds nothing to StandardGSYVideoPlayer; both constructors only pass their arguments through to
 * the library player.
 */
package com.dralenix.zxg.xhsy.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 直播视频播放器
 */
public class CustomGsyvideoplayer extends StandardGSYVideoPlayer {
    public CustomGsyvideoplayer(Context context) {
        super(context);
    }

    public CustomGsyvideoplayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Both constructors simply pass through, so this player behaves exactly like
 * StandardGSYVideoPlayer from the GSY library.
 */
package com.dralenix.zxg.xhsy.widget.gsyvideo;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 轮播及单个视频播放器
 */
public class UCStandardGSYVideoPlayer extends StandardGSYVideoPlayer {
    public UCStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public UCStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

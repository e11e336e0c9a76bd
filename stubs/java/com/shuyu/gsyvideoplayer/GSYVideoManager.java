/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager. The one-player-at-a-time rule lives in
 * StandardGSYVideoPlayer; raw resources are opened through the player's own context.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void enableRawPlay(Context context) {
    }
}

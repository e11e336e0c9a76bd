/*
 * Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder: the options have no effect without a
 * renderer, except the touch flag, which build() passes on.
 */
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private boolean mIsTouchWiget = true;

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        return this;
    }

    public GSYVideoOptionBuilder setFullHideStatusBar(boolean fullHideStatusBar) {
        return this;
    }

    public void build(StandardGSYVideoPlayer gsyVideoPlayer) {
        gsyVideoPlayer.setIsTouchWiget(mIsTouchWiget);
    }
}

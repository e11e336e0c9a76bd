/*
 * Stand-in for GSYVideoPlayer's PlayerFactory; the stand-in player has one kernel only.
 */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    public static void setPlayManager(Class<?> playManager) {
    }
}

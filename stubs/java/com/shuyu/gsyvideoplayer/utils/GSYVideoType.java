/*
 * Stand-in for GSYVideoPlayer's GSYVideoType; nothing is rendered, so the render type is ignored.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SUFRACE = 1;

    public static void setRenderType(int renderType) {
    }
}

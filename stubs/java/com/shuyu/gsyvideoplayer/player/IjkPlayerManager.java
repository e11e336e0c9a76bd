/*
 * Stand-in for GSYVideoPlayer's ijk player kernel; there is no decoder here, so the log level is
 * ignored.
 */
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
    public static void setLogLevel(int logLevel) {
    }
}

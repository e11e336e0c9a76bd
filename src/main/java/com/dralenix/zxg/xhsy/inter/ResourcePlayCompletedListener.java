/*
 * Playback event callbacks for positioned resources: errors report the next position, completion
 * reports the resource id and position, and the rest cover fullscreen and taps.
 */
package com.dralenix.zxg.xhsy.inter;

public interface ResourcePlayCompletedListener {

    void onPlayError(int nextPos);

    void resourcePlayComplete(String singleItemResourcesId, int pos);

    void onClickPageLayout(int pos);

    void onQuitFullscreen(int pos);

    void onFullScreen();

    void onClickVideoBlank();

    void clickVideoLayoutControlCirclePlay(boolean isChecked);
}

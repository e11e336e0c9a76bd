/*
 * Stand-in for GSYVideoPlayer's GSYSampleCallBack: a VideoAllCallBack that does nothing.
 */
package com.shuyu.gsyvideoplayer.listener;

/**
 * Seven events only; the library also sends fullscreen and seek events.
 */
public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
    }

    @Override
    public void onClickStop(String url, Object... objects) {
    }

    @Override
    public void onClickResume(String url, Object... objects) {
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
    }
}

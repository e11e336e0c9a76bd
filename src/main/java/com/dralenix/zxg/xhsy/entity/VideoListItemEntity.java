/*
 * Holds one video list entry: an id, a cover image path and a title. Each is a String that is set
 * and read through plain accessors with no checks, so any of them may be null.
 */
package com.dralenix.zxg.xhsy.entity;

public class VideoListItemEntity {
    private String videoId;
    private String videoCoverImg;
    private String title;
    private boolean isChoose;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoCoverImg() {
        return videoCoverImg;
    }

    public void setVideoCoverImg(String videoCoverImg) {
        this.videoCoverImg = videoCoverImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

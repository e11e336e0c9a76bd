package com.dralenix.zxg.xhsy.entity;

import com.dralenix.zxg.xhsy.constant.Constant;

/**
 * One content item: text, image, audio, video or a link.
 */
public class PageItemDetailDataBean extends ResourcesItem {

    /**
     * This extends ResourcesItem, so getItemType (media type) and getViewType (row layout) are
     * separate values.
     */
    private String title;
    private String content;
    private String img;
    private String hrefUrl;
    private String videoUrl;
    private String audioUrl;
    private String videoCoverCompression;
    private String videoCoverOriginal;
    /**
     * Selection state kept with the item, not sent by the server.
     */
    private boolean isChoose;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getVideoCoverCompression() {
        return videoCoverCompression;
    }

    public String getVideoCoverOriginal() {
        return videoCoverOriginal;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        // This is local state only. An object freshly built from a reply starts with isChoose
        // false.
        isChoose = choose;
    }

    /**
     * 1 is a list row; EmptyEntity returns 0.
     */
    public int getViewType() {
        // Subclasses override this; this class always reports the list row type.
        return Constant.ITEMTYPE_LIST;
    }
}

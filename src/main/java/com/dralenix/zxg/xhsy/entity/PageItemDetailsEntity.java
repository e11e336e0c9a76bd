package com.dralenix.zxg.xhsy.entity;

import java.util.List;

/**
 * Response wrapper for the content items of a news entry.
 */
public class PageItemDetailsEntity {

    private int code;
    /**
     * data stays null, not empty, when it is not filled from the reply.
     */
    private List<PageItemDetailDataBean> data;

    public int getCode() {
        return code;
    }

    public List<PageItemDetailDataBean> getData() {
        return data;
    }
}

package com.dralenix.zxg.xhsy.entity;

/**
 * 公告广播; data may be null when there is no notice.
 */
public class NoticeBroadEntity {

    /**
     * Test getData() for null before calling getContent().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}

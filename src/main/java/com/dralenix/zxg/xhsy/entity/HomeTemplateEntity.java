/*
 * Gson model of a status code and a list of DataBean entries, each carrying only a boxed id.
 */
package com.dralenix.zxg.xhsy.entity;

import java.util.List;

/**
 * 首页模板列表: one template id for each home page.
 */
public class HomeTemplateEntity {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Long, not long, so a missing id reads as null and unboxing it throws.
         */
        private Long id;

        public Long getId() {
            return id;
        }
    }
}

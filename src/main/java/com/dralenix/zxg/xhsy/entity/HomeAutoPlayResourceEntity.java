/*
 * Gson model pairing a status code with the list of carousel items; data is null if the reply
 * omits it.
 */
package com.dralenix.zxg.xhsy.entity;

import java.util.List;

/**
 * Response wrapper for the auto-play carousel resources.
 */
public class HomeAutoPlayResourceEntity {

    private int code;
    private List<HomeAutoPlayResourcesDataBean> data;

    public int getCode() {
        return code;
    }

    public List<HomeAutoPlayResourcesDataBean> getData() {
        return data;
    }
}

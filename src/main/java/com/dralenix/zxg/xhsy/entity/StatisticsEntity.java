package com.dralenix.zxg.xhsy.entity;

/**
 * Reply of a statistics upload; data is not used.
 */
public class StatisticsEntity {

    private int code;
    /**
     * data is declared as Object, so any JSON shape in it is accepted.
     */
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}

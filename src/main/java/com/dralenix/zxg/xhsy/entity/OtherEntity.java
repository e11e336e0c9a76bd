package com.dralenix.zxg.xhsy.entity;

/**
 * Reply of the screen registration dictionary entry.
 */
public class OtherEntity {

    private int code;

    public int getCode() {
        return code;
    }
}

package com.dralenix.zxg.xhsy.entity;

/**
 * Account validity; a non-empty msg is shown as a warning.
 */
public class UserAccountInvalidEntity {

    private int code;
    /**
     * msg may be null. TextUtils.isEmpty covers both null and an empty string.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

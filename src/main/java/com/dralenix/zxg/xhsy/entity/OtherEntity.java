package com.dralenix.zxg.xhsy.entity;

/**
 * Reply of the screen registration dictionary entry.
 */
public class OtherEntity {

    private int code;
    /**
     * LoginActivity encodes this text into the registration QR code.
     */
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}

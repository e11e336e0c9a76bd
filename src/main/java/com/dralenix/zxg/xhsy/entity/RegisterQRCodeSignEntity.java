package com.dralenix.zxg.xhsy.entity;

/**
 * Reply of the device registration sign request; nothing reads it.
 */
public class RegisterQRCodeSignEntity {
}

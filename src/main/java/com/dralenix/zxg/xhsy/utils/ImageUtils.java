/*
 * Declares a public class with no fields, methods or explicit constructor.
 */
package com.dralenix.zxg.xhsy.utils;

public class ImageUtils {
}

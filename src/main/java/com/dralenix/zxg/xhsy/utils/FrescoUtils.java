/*
 * Declares an empty class with no fields or methods.
 */
package com.dralenix.zxg.xhsy.utils;

public class FrescoUtils {
}

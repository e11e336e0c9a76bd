/*
 * Declares an empty class with no fields or methods.
 */
package com.dralenix.zxg.xhsy.widget;

public class EmptyControlVideo {
}

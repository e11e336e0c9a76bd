/*
 * One-method callback that an implementer answers by showing or hiding arrows.
 */
package com.dralenix.zxg.xhsy.inter;

public interface HomeFragmentCallback {

    void controlArrowShowOrHide();
}

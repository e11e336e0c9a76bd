/*
 * Single-method callback that an implementer answers to confirm clearing app data.
 */
package com.dralenix.zxg.xhsy.inter;

public interface ClearAppDataListener {

    void confirmClearData();
}

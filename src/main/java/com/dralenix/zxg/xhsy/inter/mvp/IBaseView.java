/*
 * View states that each contract view renders, plus a connectivity check.
 */
package com.dralenix.zxg.xhsy.inter.mvp;

public interface IBaseView {

    void showEmpty();

    void showFaild();

    void showNoNet();

    void showSuccess();

    boolean checkNet();
}

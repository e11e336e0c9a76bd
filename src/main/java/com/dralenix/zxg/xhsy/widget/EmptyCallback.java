/*
 * Registers layout_empty as a LoadSir callback view, which LoadSir inflates when this state is
 * shown.
 */
package com.dralenix.zxg.xhsy.widget;

import com.kingja.loadsir.callback.Callback;
import com.dralenix.zxg.xhsy.R;

/**
 * description: loadsir:加载页占位空实现
 * project name：zxs
 */

public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }
}

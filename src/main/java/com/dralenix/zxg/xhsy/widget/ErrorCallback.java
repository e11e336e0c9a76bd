package com.dralenix.zxg.xhsy.widget;

import com.kingja.loadsir.callback.Callback;
import com.dralenix.zxg.xhsy.R;

/**
 * description: loadsir:错误自定义进行加载
 * project name：zxs
 */

public class ErrorCallback extends Callback {

    /**
     * Gives loadsir the layout shown when loading fails.
     */
    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }

}

/*
 * A LoadSir callback whose state view is inflated from the no-network layout.
 */
package com.dralenix.zxg.xhsy.widget;

import com.kingja.loadsir.callback.Callback;
import com.dralenix.zxg.xhsy.R;

public class NoNetCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.no_net_layout;
    }
}

/*
 * A fragment with a fixed layout, no presenter (getPresenter returns null) and nothing to bind, so
 * the screen is the layout alone.
 */
package com.dralenix.zxg.xhsy.ui.fragment;

import android.os.Bundle;

import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.base.BaseFragment;
import com.dralenix.zxg.xhsy.base.BasePresenter;

public class HomeChildOtherFragment extends BaseFragment {

    @Override
    public int getContentLayout() {
        return R.layout.fragment_child_other_layout;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {

    }


}

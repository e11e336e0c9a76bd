/*
 * Contract for a screen that creates its view, binds it with the saved state, and exposes its
 * layout id, root view and BasePresenter.
 */
package com.dralenix.zxg.xhsy.inter.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralenix.zxg.xhsy.base.BasePresenter;

public interface IBase {

    void bindView(Bundle savedInstanceState);

    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    int getContentLayout();

    BasePresenter getPresenter();

    View getView();
}

package com.dralenix.zxg.xhsy.base;

import android.content.Context;

import com.dralenix.zxg.xhsy.inter.mvp.IBaseView;

/**
 * Presenter base: holds the view until detachView clears it, so presenters test mView != null.
 */
public abstract class BasePresenter<V extends IBaseView> {
    protected V mView;

    /**
     * context is not kept. The view is attached at once, so attach is needed only after
     * detachView.
     */
    public BasePresenter(Context context, V view) {
        mView = view;
    }

    public void attach(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}

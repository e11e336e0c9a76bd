// Stand-in for LoadSir's LoadService (com.kingja.loadsir.core): puts a FrameLayout in the target's
// place in its parent (same index and layout params) holding the target; showCallback lays the
// callback's view over the hidden target, showSuccess shows the target again.
package com.kingja.loadsir.core;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService {

    private final View mTarget;
    private final FrameLayout mLoadLayout;
    private final List<Callback> mCallbacks;
    private final Callback.OnReloadListener mOnReloadListener;
    private final Map<Class<?>, View> mViews = new HashMap<>();
    private View mCurrentView;

    LoadService(View target, List<Callback> callbacks, Callback.OnReloadListener onReloadListener) {
        mTarget = target;
        mCallbacks = callbacks;
        mOnReloadListener = onReloadListener;
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        mLoadLayout = new FrameLayout(target.getContext());
        mLoadLayout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(mLoadLayout, index, params);
    }

    public void showCallback(final Class<? extends Callback> callbackClass) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showCallback(callbackClass);
                }
            });
            return;
        }
        if (callbackClass == SuccessCallback.class) {
            mLoadLayout.removeView(mCurrentView);
            mCurrentView = null;
            mTarget.setVisibility(View.VISIBLE);
            return;
        }
        View view = mViews.get(callbackClass);
        if (view == null) {
            Callback callback = null;
            for (Callback c : mCallbacks) {
                if (c.getClass() == callbackClass) callback = c;
            }
            if (callback == null) throw new IllegalArgumentException("未注册的 Callback: " + callbackClass.getName());
            view = callback.inflate(mLoadLayout, mOnReloadListener);
            mViews.put(callbackClass, view);
        }
        if (view == mCurrentView) return;
        mLoadLayout.removeView(mCurrentView);
        mLoadLayout.addView(view);
        mCurrentView = view;
        mTarget.setVisibility(View.INVISIBLE);
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }
}

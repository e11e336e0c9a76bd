// Stand-in for LoadSir's LoadSir (com.kingja.loadsir.core): collects the callbacks and registers a
// target view with them.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {

    private final List<Callback> mCallbacks;

    private LoadSir(List<Callback> callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * @param target 有父布局的 View
     */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        // Non-View targets throw here; LoadSir itself also takes Activities.
        return new LoadService((View) target, mCallbacks, onReloadListener);
    }

    public static class Builder {
        private final List<Callback> mCallbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            mCallbacks.add(callback);
            return this;
        }

        public LoadSir build() {
            return new LoadSir(mCallbacks);
        }
    }
}

// Stand-in for LoadSir's Callback (com.kingja.loadsir.callback): one state view (loading, empty,
// error...) that LoadService shows in place of its target.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    /**
     * @return 该状态的布局 id
     */
    protected abstract int onCreateView();

    /**
     * 点击状态视图时调用; 返回 true 表示已处理, 不再回调 OnReloadListener
     */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /**
     * 供 LoadService 使用: 建出状态视图, 点击它时按 onReloadEvent 回调 listener
     */
    public View inflate(ViewGroup parent, final OnReloadListener listener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onReloadEvent(v.getContext(), v) && listener != null) {
                    listener.onReload(v);
                }
            }
        });
        return view;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}

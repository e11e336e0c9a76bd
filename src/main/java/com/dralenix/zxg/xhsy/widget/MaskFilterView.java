/*
 * A CardView that stores its first child in a field when constructed. Its setBackground(int) does
 * nothing.
 */
package com.dralenix.zxg.xhsy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

public class MaskFilterView extends CardView {

    private FrameLayout mFrameLayout;
    public MaskFilterView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MaskFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MaskFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // 拿到布局文件里的View
        mFrameLayout = (FrameLayout) getChildAt(0);
    }

    /**
     * This overload takes an int, so it sits beside View.setBackground(Drawable) instead of
     * overriding it. Calls with an int do nothing.
     */
    public void setBackground(int resId) {
        // 不做任何处理
    }


}

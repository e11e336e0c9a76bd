/*
 * Speeds up horizontal scrolling by multiplying each requested scroll distance by an adjustable
 * ratio, 1.2 by default, before the base linear layout manager applies it.
 */
package com.dralenix.zxg.xhsy.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * description: 无限轮播Banner滚动自定义加速器
 * project name：zxs
 */
public class CustomSGLayoutManager extends LinearLayoutManager {

    // 速度调节
    private double speedRatio = 1.2;

    public CustomSGLayoutManager(Context context) {
        super(context);
    }

    public CustomSGLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomSGLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Scrolls by the scaled distance, so dx 10 becomes 12. If the base class consumes all 12, the
     * original 10 is reported back. At an edge, where it consumes less, that smaller scaled amount
     * is returned as is.
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrollRange = super.scrollHorizontallyBy((int) (speedRatio * dx), recycler, state);
        return scrollRange == (int) (speedRatio * dx) ? dx : scrollRange;
    }

    /**
     * The ratio is not checked; 1 gives normal scrolling speed.
     */
    public void setSpeedRatio(double s) {
        speedRatio = s;
    }
}

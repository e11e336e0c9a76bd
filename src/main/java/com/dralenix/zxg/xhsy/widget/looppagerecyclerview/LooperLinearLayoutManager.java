package com.dralenix.zxg.xhsy.widget.looppagerecyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal row that loops: after the last item comes the first again, in both directions, so
 * it can be scrolled without end.
 */
public class LooperLinearLayoutManager extends LinearLayoutManager {

    public LooperLinearLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // Keeps the first shown item and its offset, so a data change does not jump the row.
        int position = 0;
        int left = getPaddingLeft();
        if (getChildCount() > 0) {
            View first = getChildAt(0);
            position = getPosition(first) % count;
            left = getDecoratedLeft(first);
        }
        detachAndScrapAttachedViews(recycler);
        for (int i = 0; i < count && left < getWidth(); i++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            layoutDecoratedWithMargins(view, left, getPaddingTop(), left + width,
                    getPaddingTop() + getDecoratedMeasuredHeight(view));
            left += width;
            position = (position + 1) % count;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = getItemCount();
        if (getChildCount() == 0 || count == 0 || dx == 0) {
            return 0;
        }
        if (dx > 0) {
            View last = getChildAt(getChildCount() - 1);
            while (getDecoratedRight(last) - dx < getWidth()) {
                int position = (getPosition(last) + 1) % count;
                if (findViewByPosition(position) != null) {
                    break;
                }
                View view = recycler.getViewForPosition(position);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                int left = getDecoratedRight(last);
                layoutDecoratedWithMargins(view, left, getPaddingTop(), left + getDecoratedMeasuredWidth(view),
                        getPaddingTop() + getDecoratedMeasuredHeight(view));
                last = view;
            }
        } else {
            View first = getChildAt(0);
            while (getDecoratedLeft(first) - dx > 0) {
                int position = (getPosition(first) - 1 + count) % count;
                if (findViewByPosition(position) != null) {
                    break;
                }
                View view = recycler.getViewForPosition(position);
                addView(view, 0);
                measureChildWithMargins(view, 0, 0);
                int right = getDecoratedLeft(first);
                layoutDecoratedWithMargins(view, right - getDecoratedMeasuredWidth(view), getPaddingTop(), right,
                        getPaddingTop() + getDecoratedMeasuredHeight(view));
                first = view;
            }
        }
        offsetChildrenHorizontal(-dx);
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (getDecoratedRight(child) < 0 || getDecoratedLeft(child) > getWidth()) {
                removeAndRecycleView(child, recycler);
            }
        }
        return dx;
    }
}

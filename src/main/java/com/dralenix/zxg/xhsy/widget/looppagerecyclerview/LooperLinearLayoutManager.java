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
        // Always horizontal and not reversed; the layout and scrolling below only handle this
        // direction.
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
            // The modulo keeps the old position valid after the count shrinks: first at 5 with
            // count now 4 gives 1.
            position = getPosition(first) % count;
            left = left(first);
        }
        // Views are scrapped and then laid out again, so existing views are reused.
        detachAndScrapAttachedViews(recycler);
        // At most count items, so a short list is not shown twice, and filling stops once the row
        // passes the right edge.
        for (int i = 0; i < count && left < getWidth(); i++) {
            left = right(addItem(recycler, position, left, false));
            position = (position + 1) % count;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = getItemCount();
        // Returning 0 means nothing was scrolled.
        if (getChildCount() == 0 || count == 0 || dx == 0) {
            return 0;
        }
        if (dx > 0) {
            View last = getChildAt(getChildCount() - 1);
            // Adds items on the right until the last one will still reach the right edge after the
            // shift.
            while (right(last) - dx < getWidth()) {
                int position = (getPosition(last) + 1) % count;
                // An item is never laid out twice at once; filling stops when the next position is
                // already on screen.
                if (findViewByPosition(position) != null) {
                    break;
                }
                last = addItem(recycler, position, right(last), false);
            }
        } else {
            View first = getChildAt(0);
            while (left(first) - dx > 0) {
                // Adding count keeps the result non-negative: (0 - 1 + 5) % 5 = 4.
                int position = (getPosition(first) - 1 + count) % count;
                if (findViewByPosition(position) != null) {
                    break;
                }
                first = addItem(recycler, position, left(first), true);
            }
        }
        // The full dx is always used up, so the row never reports an edge and never stops
        // scrolling.
        offsetChildrenHorizontal(-dx);
        // Goes backwards, because removing a child shifts the indexes of the ones after it.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // Only children wholly outside the view are recycled; one whose edge touches 0 or the
            // width stays.
            if (getDecoratedRight(child) < 0 || getDecoratedLeft(child) > getWidth()) {
                removeAndRecycleView(child, recycler);
            }
        }
        return dx;
    }

    /** Adds the item at the position with its margins beside the edge: before it, or after it. */
    private View addItem(RecyclerView.Recycler recycler, int position, int edge, boolean before) {
        View view = recycler.getViewForPosition(position);
        // Index 0 for an item placed before keeps the children in left-to-right order, which
        // getChildAt(0) and the last child rely on.
        addView(view, before ? 0 : -1);
        measureChildWithMargins(view, 0, 0);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The width includes the margins, because layoutDecoratedWithMargins takes bounds that
        // include them.
        int width = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
        int left = before ? edge - width : edge;
        // Items are placed at the top padding; bottom padding and vertical centring are not
        // applied.
        layoutDecoratedWithMargins(view, left, getPaddingTop(), left + width, getPaddingTop()
                + getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin);
        return view;
    }

    /** The left edge of the child with its margin. */
    private int left(View child) {
        return getDecoratedLeft(child) - ((RecyclerView.LayoutParams) child.getLayoutParams()).leftMargin;
    }

    /** The right edge of the child with its margin. */
    private int right(View child) {
        return getDecoratedRight(child) + ((RecyclerView.LayoutParams) child.getLayoutParams()).rightMargin;
    }
}

/*
 * Keeps a vertical drag inside this RecyclerView while it can scroll, and lets the parent take the
 * gesture once a move pushes against an edge. On each move, updateEdgeFlags reads the first and
 * last fully visible positions from a LinearLayoutManager or GridLayoutManager and sets one of two
 * flags. onTouchEvent uses those flags to allow or block interception by the parent. mLastY
 * carries the previous touch Y between events, so the direction comes from comparing successive
 * moves.
 */
package com.dralenix.zxg.xhsy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @describe：自定义recyclerView可以解决滑动事件冲突
 */
public class FixRecyclerView extends RecyclerView {

    /**
     * The Y of the last handled down or move. It is not updated on a move that hands the gesture
     * to the parent.
     */
    private float mLastY = 0f;

    public FixRecyclerView(Context context) {
        this(context, null);
    }

    public FixRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }


    /**
     * 是否滑动到顶部
     */
    private boolean isTopToBottom = false;

    /**
     * 是否滑动到底部
     */
    private boolean isBottomToTop = false;

    private int lastCompleteVisiblePosition;
    private int firstCompleteVisiblePosition;

    /**
     * 滑动到列表边缘时把事件交还给父布局
     */
    @Override

    public boolean onTouchEvent(@NonNull MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getY();
                // Blocks the parent from intercepting at the start of the gesture, before any
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = e.getY();

                //复置是否滑动到顶部,底部
                updateEdgeFlags(currentY);

                // At an edge, the parent may intercept and false is returned without calling
                // super, so this view does not scroll for that move.
                if ((isBottomToTop || isTopToBottom)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mLastY = currentY;
                break;
            case MotionEvent.ACTION_UP:
                // Up and cancel release the parent so the next gesture starts unblocked.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(e);
    }


    /**
     * Resets both flags, then checks the bottom before the top. Example with 10 items: last fully
     * visible is 9, the view cannot scroll down, y is 500 and mLastY is 520. The finger is moving
     * up, so isBottomToTop is set. When the first fully visible position is also 0, the whole list
     * fits on screen and the flag is set in either direction.
     */
    private void updateEdgeFlags(float y) {
        isTopToBottom = false;
        isBottomToTop = false;
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            lastCompleteVisiblePosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            firstCompleteVisiblePosition = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastCompleteVisiblePosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            firstCompleteVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        }
        // With no children laid out, both flags stay false and the list keeps the gesture.
        if (layoutManager.getChildCount() > 0) {
            if (lastCompleteVisiblePosition == layoutManager.getItemCount() - 1) {
                if (!canScrollVertically(1) && y < mLastY) {
                    isBottomToTop = true;
                } else if (firstCompleteVisiblePosition == 0) {
                    isBottomToTop = true;
                }
            } else if (firstCompleteVisiblePosition == 0) {
                if (!canScrollVertically(-1) && y > mLastY) {
                    isTopToBottom = true;
                } else if (lastCompleteVisiblePosition == layoutManager.getItemCount() - 1) {
                    isTopToBottom = true;
                }
            }
        }

    }
}

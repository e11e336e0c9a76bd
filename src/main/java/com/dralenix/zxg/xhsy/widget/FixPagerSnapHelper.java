package com.dralenix.zxg.xhsy.widget;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * description: 修复轮播导致的IndexOutOfBoundsException异常导致的闪退问题
 * project name：zxs
 */

public class FixPagerSnapHelper extends PagerSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Wraps the target into the range 0 to itemCount - 1, so a target of 12 with 10 items
        // snaps to position 2. An empty list has no target to wrap.
        int targetPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        int itemCount = layoutManager.getItemCount();
        return itemCount == 0 ? targetPosition : targetPosition % itemCount;
    }
}

// Stand-in for ViewPagerIndicator's ScrollIndicatorView (com.shizhefei.view.indicator): a
// horizontally scrolling row of the tabs its adapter makes. A click on a tab goes to the item-click
// listener and, unless that returns true, selects the tab; the selected tab gets the transition
// listener's selected look, the slide bar under it, and is scrolled into view.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final LinearLayout mTabs;
    private final Rect mBarBounds = new Rect();
    private IndicatorViewPager.IndicatorPagerAdapter mAdapter;
    private ScrollBar mScrollBar;
    private OnTransitionListener mOnTransitionListener;
    private OnIndicatorItemClickListener mOnIndicatorItemClickListener;
    private int mCurrentItem;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorViewPager.IndicatorPagerAdapter adapter) {
        mAdapter = adapter;
        adapter.mObserver = new Runnable() {
            @Override
            public void run() {
                updateTabs();
            }
        };
        updateTabs();
    }

    /**
     * 按适配器重建标签, 原有的标签视图作为 convertView 交回适配器
     */
    private void updateTabs() {
        List<View> old = new ArrayList<>();
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            old.add(mTabs.getChildAt(i));
        }
        mTabs.removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            View tab = mAdapter.getViewForTab(i, i < old.size() ? old.get(i) : null, mTabs);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnIndicatorItemClickListener == null || !mOnIndicatorItemClickListener.onItemClick(v, position)) {
                        setCurrentItem(position, true);
                    }
                }
            });
            mTabs.addView(tab);
        }
        setCurrentItem(Math.max(0, Math.min(mCurrentItem, mAdapter.getCount() - 1)), false);
    }

    @Override
    public void setCurrentItem(int item, final boolean anim) {
        mCurrentItem = item;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            View tab = mTabs.getChildAt(i);
            tab.setSelected(i == item);
            // Tabs only ever get a select percent of exactly 1 or 0 here, while the library also
            // passes fractions between 0 and 1 as a ViewPager scrolls between pages, which this
            // stub never drives.
            if (mOnTransitionListener != null) mOnTransitionListener.onTransition(tab, i, i == item ? 1 : 0);
        }
        invalidate();
        post(new Runnable() {
            @Override
            public void run() {
                View tab = mTabs.getChildAt(mCurrentItem);
                if (tab == null) return;
                int x = tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2;
                if (anim) smoothScrollTo(x, 0);
                else scrollTo(x, 0);
            }
        });
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        mScrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionListener onTransitionListener) {
        mOnTransitionListener = onTransitionListener;
    }

    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener onIndicatorItemClickListener) {
        mOnIndicatorItemClickListener = onIndicatorItemClickListener;
    }

    /**
     * 标签总按各自宽度排列; 应用只传 false(不平分宽度)
     */
    public void setSplitAuto(boolean splitAuto) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mTabs.getChildAt(mCurrentItem);
        if (mScrollBar == null || tab == null) return;
        int width = mScrollBar.getWidth(tab.getWidth());
        int left = mTabs.getLeft() + tab.getLeft() + (tab.getWidth() - width) / 2;
        // The bar always sits on the selected tab's bottom edge, centred on the tab, and jumps
        // between tabs; the library's bar slides during paging and can be placed by its gravity,
        // which this stub's ScrollBar does not expose.
        int bottom = mTabs.getTop() + tab.getBottom();
        mBarBounds.set(left, bottom - mScrollBar.getHeight(tab.getHeight()), left + width, bottom);
        mScrollBar.draw(canvas, mBarBounds);
    }
}

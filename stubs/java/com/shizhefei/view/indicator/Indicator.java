// Stand-in for ViewPagerIndicator's Indicator (com.shizhefei.view.indicator): a tab strip fed by an
// adapter, with a slide bar and listeners.
package com.shizhefei.view.indicator;

import android.view.View;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator {

    void setAdapter(IndicatorViewPager.IndicatorPagerAdapter adapter);

    void setCurrentItem(int item, boolean anim);

    void setScrollBar(ScrollBar scrollBar);

    interface OnIndicatorItemClickListener {
        /**
         * 点击标签时先调用; 返回 true 表示已处理, 标签不被选中
         */
        boolean onItemClick(View clickItemView, int position);
    }

    interface OnTransitionListener {
        /**
         * @param selectPercent 1 为选中, 0 为未选中
         */
        void onTransition(View view, int position, float selectPercent);
    }
}

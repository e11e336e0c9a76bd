// Stand-in for ViewPagerIndicator's IndicatorViewPager (com.shizhefei.view.indicator): links an
// Indicator to its adapter. The app passes no ViewPager (it swaps fragments itself), so only the
// indicator is driven and the pager argument is not used.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class IndicatorViewPager {

    private final Indicator mIndicator;
    private IndicatorPagerAdapter mAdapter;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        mIndicator = indicator;
    }

    public void setIndicatorScrollBar(ScrollBar scrollBar) {
        mIndicator.setScrollBar(scrollBar);
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        mAdapter = adapter;
        mIndicator.setAdapter(adapter);
    }

    public IndicatorPagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int item, boolean anim) {
        mIndicator.setCurrentItem(item, anim);
    }

    public static abstract class IndicatorPagerAdapter {
        Runnable mObserver;

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        /**
         * 让 Indicator 按新数据重建标签
         */
        public void notifyDataSetChanged() {
            if (mObserver != null) mObserver.run();
        }
    }

    public static abstract class IndicatorFragmentPagerAdapter extends IndicatorPagerAdapter {

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
        }

        public abstract Fragment getFragmentForPage(int position);
    }
}

// Stand-in for ViewPagerIndicator's ScrollBar (com.shizhefei.view.indicator.slidebar): the bar drawn
// under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface ScrollBar {

    /**
     * 滑块的位置; 应用只用 BOTTOM(贴着标签底部)
     */
    enum Gravity {
        BOTTOM
    }

    int getWidth(int tabWidth);

    int getHeight(int tabHeight);

    void draw(Canvas canvas, Rect bounds);
}

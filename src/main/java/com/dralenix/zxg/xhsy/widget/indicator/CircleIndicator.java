/*
 * Draws a row of rounded bars for a pager and sizes itself from the config and the page count. The
 * pager calls onPageChanged: it requests a new layout only when the count changes, and otherwise
 * only redraws for the new selection. Measured width is the side margins plus contentWidth;
 * measured height is the top and bottom margins plus the bar height.
 */
package com.dralenix.zxg.xhsy.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots: one rounded dot per page in a row, the current one in the selected colour and width,
 * placed by the config's gravity and margins, at the bottom of the view.
 */
public class CircleIndicator extends View {

    /**
     * The default config has every size and colour at 0, so nothing visible is drawn until
     * setConfig supplies one.
     */
    private IndicatorConfig mConfig = new IndicatorConfig();
    private int mCount;
    private int mCurrent;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConfig(IndicatorConfig config) {
        this.mConfig = config;
        requestLayout();
        invalidate();
    }

    public void onPageChanged(int count, int currentPosition) {
        if (count != mCount) {
            mCount = count;
            requestLayout();
        }
        mCurrent = currentPosition;
        invalidate();
    }

    private int contentWidth() {
        if (mCount <= 0) {
            return 0;
        }
        // Only one bar uses selectedWidth, and no gap follows the last bar. For example, 5 pages
        // with normal 10, space 6 and selected 20 give 4*16+20 = 84 px.
        return (mCount - 1) * (mConfig.normalWidth + mConfig.indicatorSpace) + mConfig.selectedWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IndicatorConfig.Margins m = mConfig.margins;
        // resolveSize keeps the wanted size within the parent's constraints, so an exact or
        // smaller limit wins over it.
        setMeasuredDimension(resolveSize(m.left + contentWidth() + m.right, widthMeasureSpec),
                resolveSize(m.top + mConfig.height + m.bottom, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        IndicatorConfig.Margins m = mConfig.margins;
        float left;
        // Gravity 2 aligns the row to the right margin, and 1 centres it in the full width without
        // the margins; any other value starts at the left margin.
        if (mConfig.gravity == 2) {
            left = getWidth() - m.right - contentWidth();
        } else if (mConfig.gravity == 1) {
            left = (getWidth() - contentWidth()) / 2f;
        } else {
            left = m.left;
        }
        // Bars sit on the bottom margin, so extra height from the parent goes above them.
        float bottom = getHeight() - m.bottom;
        for (int i = 0; i < mCount; i++) {
            // A current position outside 0..count-1 leaves every bar in the normal colour.
            boolean selected = i == mCurrent;
            int width = selected ? mConfig.selectedWidth : mConfig.normalWidth;
            mPaint.setColor(selected ? mConfig.selectedColor : mConfig.normalColor);
            mRect.set(left, bottom - mConfig.height, left + width, bottom);
            canvas.drawRoundRect(mRect, mConfig.radius, mConfig.radius, mPaint);
            // Each step moves by the width just drawn, so the bars after the selected one shift by
            // the difference between the two widths.
            left += width + mConfig.indicatorSpace;
        }
    }
}

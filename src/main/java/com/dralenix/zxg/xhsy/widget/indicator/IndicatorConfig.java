/*
 * A settings holder that CircleIndicator reads through package-private fields; each setter returns
 * this, so calls can chain. Ints that are never set stay 0, so colours default to fully
 * transparent and bars to zero size.
 */
package com.dralenix.zxg.xhsy.widget.indicator;

/**
 * Look of the page dots: colours, sizes in px, space between dots, margins and gravity
 * (0 left, 1 centre, 2 right).
 */
public class IndicatorConfig {

    int normalColor;
    int selectedColor;
    int indicatorSpace;
    /**
     * Starts at zero on every side, so CircleIndicator can read margins without setMargins ever
     * being called.
     */
    Margins margins = new Margins(0, 0, 0, 0);
    int radius;
    int normalWidth;
    int selectedWidth;
    int height;
    /**
     * CircleIndicator treats any value other than 1 or 2 as left.
     */
    int gravity;

    public IndicatorConfig setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    public IndicatorConfig setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    public IndicatorConfig setIndicatorSpace(int indicatorSpace) {
        this.indicatorSpace = indicatorSpace;
        return this;
    }

    public IndicatorConfig setMargins(Margins margins) {
        this.margins = margins;
        return this;
    }

    public IndicatorConfig setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public IndicatorConfig setNormalWidth(int normalWidth) {
        this.normalWidth = normalWidth;
        return this;
    }

    public IndicatorConfig setSelectedWidth(int selectedWidth) {
        this.selectedWidth = selectedWidth;
        return this;
    }

    public IndicatorConfig setHeight(int height) {
        this.height = height;
        return this;
    }

    public IndicatorConfig setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public static class Margins {
        /**
         * Pixel gaps around the bar row: top and bottom add to the measured height, left and right
         * to the width.
         */
        int left, top, right, bottom;

        /**
         * Arguments follow the same order as View padding: left, top, right, bottom.
         */
        public Margins(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}

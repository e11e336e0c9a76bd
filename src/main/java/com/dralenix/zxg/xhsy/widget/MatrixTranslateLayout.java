/*
 * A LinearLayout that draws its children moved to the left. The shift is half the distance between
 * the layout's vertical middle and the middle of the height given to setParentHeight. It is zero
 * at that middle and grows in both directions away from it.
 */
package com.dralenix.zxg.xhsy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MatrixTranslateLayout extends LinearLayout {
    /**
     * Stays 0 until setParentHeight is called. The center is then 0, so the shift becomes half of
     * the middle's y position.
     */
    private int parentHeight = 0;
    private int topOffset = 0;

    public MatrixTranslateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentHeight(int height) {
        parentHeight = height;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // save and restore keep the translation from reaching anything drawn after the children.
        canvas.save();
        if (0 == topOffset) {
            // Set on the first draw with a non-zero height and kept after that, so later height
            // changes do not move the reference point.
            topOffset = getHeight() / 2;
        }
        // Example: with top 300, height 100 and parentHeight 1000, the middle is 350, the distance
        // from 500 is 150, and the translation is -75 px.
        float translate = calculateTranslate(getTop() + topOffset, parentHeight);
        Matrix matrix = canvas.getMatrix();
        // setTranslate replaces everything the returned matrix held, so only the horizontal shift
        // is concatenated onto the canvas.
        matrix.setTranslate(translate, 0); // 这里设置矩阵移动
        canvas.concat(matrix); // 矩阵变化接口将导致画布倾斜的变化应用到画布Canvas
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private float calculateTranslate(int top, int parentHeight) {
        return -1 * (Math.abs(top - parentHeight / 2) + 0) / 2f;
    }

}

// Stand-in for ViewPagerIndicator's OnTransitionTextListener (com.shizhefei.view.indicator.transition):
// gives a tab's TextView the selected or unselected colour and text size (sp).
package com.shizhefei.view.indicator.transition;

import android.animation.ArgbEvaluator;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {

    private int mSelectColor;
    private int mUnSelectColor;
    private float mSelectSize;
    private float mUnSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        mSelectColor = selectColor;
        mUnSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        mSelectSize = selectSize;
        mUnSelectSize = unSelectSize;
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        if (!(view instanceof TextView)) return;
        TextView textView = (TextView) view;
        textView.setTextColor((Integer) new ArgbEvaluator().evaluate(selectPercent, mUnSelectColor, mSelectColor));
        if (mSelectSize > 0) textView.setTextSize(mUnSelectSize + (mSelectSize - mUnSelectSize) * selectPercent);
    }
}
